// Stand-in for Kotlin's Charsets (shrunk name text.Charsets): DEFAULT is UTF-8.
package text;

public final class Charsets {
    public static final java.nio.charset.Charset DEFAULT = kotlin.text.Charsets.UTF_8;

    private Charsets() {
    }
}
