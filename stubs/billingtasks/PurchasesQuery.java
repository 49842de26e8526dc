// Stand-in for the Play Billing purchases query task: reads the store's
// purchases of one type and answers the listener on the client's handler.
package billingtasks;

import billing.BillingConnection;
import billing.Outcome;
import billing.PurchasesListener;
import java.util.List;
import java.util.concurrent.Callable;

public final class PurchasesQuery implements Callable<Object> {
    public final BillingConnection client;
    public final PurchasesListener listener;
    public final String type;

    public PurchasesQuery(BillingConnection client, PurchasesListener listener, String type) {
        this.client = client;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Object call() {
        List purchases = client.purchases();
        client.uiHandler().post(() -> listener.onResult(new Outcome(0, ""), purchases));
        return null;
    }
}
