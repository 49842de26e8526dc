// Stand-in for Kotlin's string template concatenation (shrunk name u.a_2).
package u;

public final class a_2 {
    private a_2() {
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }
}
