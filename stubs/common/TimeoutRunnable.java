// Stand-in for the Play Billing timeout runnable; kind 14: a purchases query that timed
// out is logged and its listener gets the timeout result and no purchases.
package common;

import billing.BillingConnection;
import billing.Outcome;
import billing.PurchasesListener;
import com.google.android.gms.internal.play_billing.RegularImmutableList;

public class TimeoutRunnable implements Runnable {
    public final int kind;
    public final BillingConnection client;
    public final PurchasesListener listener;

    public TimeoutRunnable(int kind, BillingConnection client, PurchasesListener listener) {
        this.kind = kind;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        Outcome result = new Outcome(-3, "Timeout communicating with service.");
        client.logFailure(24, 9, result);
        listener.onResult(result, RegularImmutableList.EMPTY);
    }
}
