// Stand-in for the shrunk class n0_2 of the billing package: it holds the app's dark-theme flag `c`
// (also read as ThemeMode.dark; set both through ThemeMode.set) and Kotlin's addSuppressed.
package com.google.android.gms.internal.play_billing;

public class n0_2 {
    public static boolean c;

    public static void a(Throwable cause, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(cause, suppressed);
    }
}
