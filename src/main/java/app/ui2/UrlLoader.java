/*
 * Serves several callbacks through two untyped fields whose meaning depends on the path. For h,
 * lock is the URL and callback a PendingResult. For loadUrl, lock is a Context and callback a
 * String. For queryPurchases, lock is a BillingConnection and callback a MainAction. The
 * constructor used must match the methods later called, or the casts throw ClassCastException.
 */
package app.ui2;

import android.content.Context;

import adsutil.AdLog;
import adsutil.TaskStatus;
import adsutil.UrlTask;
import app.ads.signal.AdSignalUtils;
import billing.BillingConnection;
import billing.Outcome;
import billing.ProductQuery;
import billing.PurchasesListener;
import billingtasks.PurchasesQuery;
import callbacks.ResultForwarder;
import common.TimeoutRunnable;
import events.PurchaseUpdates;
import query.ProductQueryParams;
import services.AdsServices;
import session.Session;
import shared.GenericBuilder;
import urlping.PendingResult;
import urlping.Pinger;
import urlping.PingerFactory;
import urlping.UrlPing;

import com.google.android.gms.internal.ads.c4;
import com.google.android.gms.internal.ads.d4;
import com.google.android.gms.internal.ads.ta;
import com.google.android.gms.internal.play_billing.ImmutableList;
import com.google.android.gms.internal.play_billing.RegularImmutableList;

import java.util.HashSet;
import java.util.List;

public final class UrlLoader implements c4, UrlTask {
    public final Object lock;
    public Object callback;

    public UrlLoader() {
        lock = new Object();
    }

    public UrlLoader(ta callback, ta lock) {
        this.callback = callback;
        this.lock = lock;
    }

    public UrlLoader(Object lock, Object callback) {
        this.lock = lock;
        this.callback = callback;
    }

    @Override
    public void h(d4 adError) {
        // Logs the URL with the error text, then completes the pending result with null.
        String error = adError.toString();
        String url = (String) lock;
        AdLog.warn("Failed to load URL: " + url + "\n" + error);
        ((PendingResult) callback).complete(null);
    }

    @Override
    public TaskStatus loadUrl(String str) {
        PingerFactory factory = Pinger.factory;
        Pinger pinger = AdsServices.instance.pinger;
        // The ping is started and SUCCESS is returned at once; the ping's outcome is not awaited.
        new UrlPing((Context) lock, (String) callback, str, null).start();
        return TaskStatus.SUCCESS;
    }

    public void clearBilling() {
        // With billingClient null, PurchaseHandler.handlePurchase skips acknowledgement but still
        // posts its UI update.
        PurchaseHandler.billingClient = null;
    }

    public void queryPurchases( Outcome builder) {
    BillingConnection bVar = (BillingConnection) this.lock;
    // Any non-zero response code ends here without querying.
    if (builder.responseCode != 0) return;
    PurchasesListener listener = new PurchaseUpdates();
    // Owned in-app purchases are queried with a 30000 ms timeout. If runAsync returns null, the
    // listener gets the disconnected result and an empty list right away.
    if (null == BillingConnection.runAsync(new PurchasesQuery(bVar, listener, "inapp"), 30000L, new TimeoutRunnable(14, bVar, listener), bVar.uiHandler(), bVar.executor())) {
      Outcome e = bVar.disconnectedResult();
      bVar.logFailure(25, 9, e);
      listener.onResult(e, RegularImmutableList.EMPTY);
    }
    GenericBuilder builder2 = new GenericBuilder(13, false);
    List list = AdSignalUtils.singletonListOf(new ProductQuery());
    if (list.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }
    HashSet productType = new HashSet();
        for (ProductQuery product : (List<ProductQuery>) list) {
            productType.add("inapp");
        }
        if (productType.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        builder2.products = ImmutableList.copyOf(list);

    if (null == builder2.products) {
    throw new IllegalArgumentException("Product list must be set to a non empty list.");
    }
    ProductQueryParams params = new ProductQueryParams(builder2);
      // Product details for the single in-app product query are forwarded to the MainAction held
      // in callback.
      bVar.queryProductDetails(params, new ResultForwarder(8, (MainAction) this.callback));
    }

    public void setSession(Session t) {
        // Locks on lock so the session swap is serialized with other code holding the same lock.
        synchronized (lock) {
            callback = t;
        }
    }
}
