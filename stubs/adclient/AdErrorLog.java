// Stand-in for the ads SDK's client error log: hands on to android.util.Log.
package adclient;

import android.util.Log;

public final class AdErrorLog {
    public static void logMessage(String message) {
        Log.e("Ads", message);
    }

    public static void logException(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
