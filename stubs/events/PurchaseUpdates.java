// The purchases listener that hands every purchase of an OK answer to PurchaseHandler, and the
// acknowledge listener.
package events;

import ack.AckListener;
import app.ui2.PurchaseHandler;
import billing.Outcome;
import billing.PurchasesListener;
import com.android.billingclient.api.Purchase;
import java.util.List;

public final class PurchaseUpdates implements PurchasesListener, AckListener {
    @Override
    public void onResult(Outcome result, List purchases) {
        if (result.responseCode == 0 && purchases != null) {
            for (Object purchase : purchases) {
                PurchaseHandler.handlePurchase((Purchase) purchase);
            }
        }
    }

    @Override
    public void onAcknowledged(Outcome result) {
        // Nothing waits on the acknowledge.
    }
}
