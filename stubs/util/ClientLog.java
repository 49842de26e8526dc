// Stand-in for the ads SDK's debug log: hands on to android.util.Log.
package util;

import android.util.Log;

public final class ClientLog {
    public static void logMessage(String message) {
        Log.d("Ads", message);
    }
}
