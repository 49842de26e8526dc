// Stand-in for Kotlin's string helpers (shrunk name J1.m_2); hands on to kotlin-stdlib.
package J1;

public final class m_2 {
    private m_2() {
    }

    public static boolean E(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static java.util.List<String> I(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static CharSequence L(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
