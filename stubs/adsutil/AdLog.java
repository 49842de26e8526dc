// Stand-in for the ads SDK's logger; hands on to android.util.Log.
package adsutil;

import android.util.Log;

public final class AdLog {
    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }
}
