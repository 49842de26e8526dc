// Stand-in for the shrunk string-concatenation helpers G0_2 (outlined StringBuilder calls).
package com.google.android.gms.internal.play_billing;

public final class G0_2 {
    public static String e(String text, int value) {
        return text + value;
    }

    public static String g(String a, String b, String c) {
        return a + b + c;
    }

    public static String h(String a, String b) {
        return a + b;
    }
}
