// Stand-in for the Play Billing timeout runnable; kind 14: a purchases query that timed
// out is logged and its listener gets the timeout result and no purchases.
package common;

import b0.b;
import b0.d_2;
import b0.g_2;
import com.google.android.gms.internal.play_billing.v_2;

public class TimeoutRunnable implements Runnable {
    public final int kind;
    public final b client;
    public final g_2 listener;

    public TimeoutRunnable(int kind, b client, g_2 listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        d_2 result = new d_2(-3, "Timeout communicating with service.");
        client.x(24, 9, result);
        listener.b(result, v_2.m);
    }
}
