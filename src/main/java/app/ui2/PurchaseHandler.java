/*
 * Handles a Play Billing purchase of the ad-free product. Unless its state is 4, it acknowledges
 * the purchase if needed and then posts a UI update to the main thread. The acknowledgement needs
 * billingClient; when that is null, the purchase stays unacknowledged but the UI update is still
 * posted.
 */
package app.ui2;

import android.os.Handler;
import android.os.Looper;

import ack.AckParams;
import app.billing.ProductSource;
import billing.BillingConnection;
import billing.SetupListener;
import events.PurchaseUpdates;
import listeners.UiRunnable;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

import org.json.JSONObject;
import kotlin.jvm.functions.Function0;

/**
 * 広告無効 (agentsmd_adfree) の購入を確認し、未承認なら承認してから UI 更新を投げる。
 */
public abstract class PurchaseHandler {
    public static BillingConnection billingClient;
    public static SetupListener setupListener;
    public static ProductSource billingListener;
    public static final Handler providerSource = new Handler(Looper.getMainLooper());
    /**
     * Defaults to DefaultProvider(0), whose invoke does nothing and returns Unit.
     */
    public static Function0<Object> purchaseCallback = new DefaultProvider(0);

    public static void handlePurchase(Purchase purchase) {

        ArrayList skus = purchase.a();
        JSONObject obj = purchase.c;
        if (skus.contains("agentsmd_adfree") &&
            obj.optInt("purchaseState", 1) != 4) {
            // A missing acknowledged key counts as true, so only an explicit false triggers
            // acknowledgement.
            if (!obj.optBoolean("acknowledged", true)) {
                BillingConnection c = billingClient;
                if (c != null) {
                    String token = obj.optString("token", obj.optString("purchaseToken"));
                    if (token != null) {
                        AckParams b = new AckParams();
                        b.token = token;
                        c.acknowledge(b, new PurchaseUpdates());
                    } else {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                }
            }
            UiRunnable runnable = new UiRunnable(1);
            providerSource.post(runnable);
        }
    }
}
