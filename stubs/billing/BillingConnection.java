// Stand-in for the Play Billing client (BillingClient). It connects at once and finds no purchase,
// so every purchase flow ends unpaid; only a test sets `paid` to a product id, and the store then
// answers with one paid, unacknowledged purchase of that product.
package billing;

import ack.AckListener;
import ack.AckParams;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.google.android.gms.internal.play_billing.RegularImmutableList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import query.ProductQueryParams;

public class BillingConnection {
    /** Set by tests only; null (the default) means nothing was bought. */
    public static String paid;

    public final PurchasesListener updates;
    protected boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public BillingConnection(PurchasesListener updates) {
        this.updates = updates;
    }

    public boolean isReady() {
        return connected;
    }

    public Handler uiHandler() {
        return handler;
    }

    public synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public Outcome disconnectedResult() {
        return new Outcome(-1, "Service disconnected.");
    }

    public void logFailure(int reason, int operation, Outcome result) {
        Log.w("BillingClient", "Billing operation " + operation + " failed, reason " + reason + ": " + result.responseCode + " " + result.debugMessage);
    }

    /** Runs task on executor; when it is not done in time it is cancelled and onTimeout runs on handler. */
    public static Future runAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs * 95 / 100);
            return future;
        } catch (RuntimeException e) {
            Log.w("BillingClient", "Async task failed to start", e);
            return null;
        }
    }

    /** The purchases the store holds for this account. */
    public List purchases() {
        if (paid == null) {
            return RegularImmutableList.EMPTY;
        }
        try {
            JSONObject json = new JSONObject().put("productIds", new JSONArray().put(paid)).put("purchaseState", 1)
                    .put("purchaseToken", "stand-in-token").put("acknowledged", false);
            return ImmutableList.copyOf(List.of(new Purchase(json.toString())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startConnection(SetupListener listener) {
        connected = true;
        uiHandler().post(() -> listener.onSetupFinished(new Outcome(0, "")));
    }

    /** The stand-in store lists no products, so no offer (and no price) comes back. */
    public void queryProductDetails(ProductQueryParams params, ProductDetailsListener listener) {
        uiHandler().post(() -> listener.onProductDetails(isReady() ? new Outcome(0, "") : disconnectedResult(), RegularImmutableList.EMPTY));
    }

    public void acknowledge(AckParams params, AckListener listener) {
        uiHandler().post(() -> listener.onAcknowledged(isReady() ? new Outcome(0, "") : disconnectedResult()));
    }

    /** Ends at once: paid (0) when a test set the product as paid, else cancelled by the user (1). */
    public Outcome launchBillingFlow(Activity activity, String productId) {
        if (!isReady()) {
            return disconnectedResult();
        }
        boolean bought = productId.equals(paid);
        uiHandler().post(() -> updates.onResult(new Outcome(bought ? 0 : 1, ""), bought ? purchases() : RegularImmutableList.EMPTY));
        return new Outcome(0, "");
    }
}
