// Stand-in for the ads SDK's client logger (shrunk name A0.l_2): hands on to android.util.Log.
package A0;

import android.util.Log;

public final class l_2 {
    public static void d(String message) {
        Log.i("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
