// Stand-in for the string-template helpers of the ads SDK.
package helpers;

public final class Concat {
    private Concat() {
    }

    /** first + a + second + b */
    public static String joinInts(int a, int b, String first, String second) {
        return first + a + second + b;
    }

    /** first + a + second + b + third, still open for more. */
    public static StringBuilder startWithInts(int a, int b, String first, String second, String third) {
        return new StringBuilder(first).append(a).append(second).append(b).append(third);
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }
}
