// Stand-in for Kotlin's OutputStream text writer (shrunk name streams.Pairs).
package streams;

public final class Pairs {
    private Pairs() {
    }

    public static void writeText(java.io.OutputStream out, String text, java.nio.charset.Charset charset)
            throws java.io.IOException {
        out.write(text.getBytes(charset));
    }
}
