// Stand-in for the Play Billing client (BillingClient) under its readable names; b0.b holds the work.
package billing;

import ack.AckListener;
import ack.AckParams;
import android.app.Activity;
import android.os.Handler;
import b0.d_2;
import com.google.android.gms.internal.play_billing.v_2;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import query.ProductQueryParams;

public class BillingConnection extends b0.b {
    public BillingConnection(PurchasesListener updates) {
        super(updates);
    }

    public boolean isReady() {
        return o();
    }

    public static Future runAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        return f(task, timeoutMs, onTimeout, handler, executor);
    }

    public Handler uiHandler() {
        return q();
    }

    public ExecutorService executor() {
        return e();
    }

    public Outcome disconnectedResult() {
        return t();
    }

    public void logFailure(int reason, int operation, Outcome result) {
        x(reason, operation, result);
    }

    public void startConnection(SetupListener listener) {
        connected = true;
        q().post(() -> listener.onSetupFinished(new d_2(0, "")));
    }

    /** The stand-in store lists no products, so no offer (and no price) comes back. */
    public void queryProductDetails(ProductQueryParams params, ProductDetailsListener listener) {
        q().post(() -> listener.onProductDetails(o() ? new d_2(0, "") : t(), v_2.m));
    }

    public void acknowledge(AckParams params, AckListener listener) {
        q().post(() -> listener.onAcknowledged(o() ? new d_2(0, "") : t()));
    }

    /** Ends at once: paid (0) when a test set the product as paid, else cancelled by the user (1). */
    public Outcome launchBillingFlow(Activity activity, String productId) {
        if (!o()) {
            return t();
        }
        boolean bought = productId.equals(paid);
        q().post(() -> updates.onResult(new d_2(bought ? 0 : 1, ""), bought ? purchases() : v_2.m));
        return new d_2(0, "");
    }
}
