// The restore's purchases listener (kind 7): each purchase found is handled, then the callback learns whether there was one.
package events;

import app.ui2.PurchaseHandler;
import billing.Outcome;
import billing.PurchasesListener;
import com.android.billingclient.api.Purchase;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class RestoreListener implements PurchasesListener {
    public final int kind;
    public final Function1<Object, ?> callback;

    public RestoreListener(int kind, Function1<Object, ?> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onResult(Outcome result, List purchases) {
        boolean found = result.responseCode == 0 && !purchases.isEmpty();
        if (found) {
            for (Object purchase : purchases) {
                PurchaseHandler.handlePurchase((Purchase) purchase);
            }
        }
        callback.invoke(found);
    }
}
