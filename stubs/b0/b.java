// Stand-in for the Play Billing client (BillingClient, shrunk name b0.b). It connects at once and
// finds no purchase, so every purchase flow ends unpaid; only a test sets `paid` to a product id,
// and the store then answers with one paid, unacknowledged purchase of that product.
package b0;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import billing.Outcome;
import billing.PurchasesListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.r_2;
import com.google.android.gms.internal.play_billing.v_2;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class b {
    /** Set by tests only; null (the default) means nothing was bought. */
    public static String paid;

    public final PurchasesListener updates;
    protected boolean connected;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public b(PurchasesListener updates) {
        this.updates = updates;
    }

    public boolean o() {
        return connected;
    }

    public Handler q() {
        return handler;
    }

    public synchronized ExecutorService e() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    public d_2 t() {
        return new d_2(-1, "Service disconnected.");
    }

    public void x(int reason, int operation, Outcome result) {
        Log.w("BillingClient", "Billing operation " + operation + " failed, reason " + reason + ": " + result.responseCode + " " + result.debugMessage);
    }

    /** Runs task on executor; when it is not done in time it is cancelled and onTimeout runs on handler. */
    public static Future f(Callable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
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
            return v_2.m;
        }
        try {
            JSONObject json = new JSONObject().put("productIds", new JSONArray().put(paid)).put("purchaseState", 1)
                    .put("purchaseToken", "stand-in-token").put("acknowledged", false);
            return r_2.k(List.of(new Purchase(json.toString())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
