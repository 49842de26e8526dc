// Stand-in for Kotlin's trim and isBlank (shrunk name text.Strings), as in J1.m_2.
package text;

public final class Strings {
    private Strings() {
    }

    public static CharSequence trim(CharSequence text) {
        return J1.m_2.L(text);
    }

    public static boolean isBlank(CharSequence text) {
        return J1.m_2.E(text);
    }
}
