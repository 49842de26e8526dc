// Stand-in for the app's dark-theme flag under its second name: ThemeMode.dark is n0_2.c.
// The flag is written only through set(), which keeps the two names equal.
package com.google.android.gms.internal.play_billing;

public final class ThemeMode extends n0_2 {
    public static boolean dark;

    public static void set(boolean on) {
        c = on;
        dark = on;
    }
}
