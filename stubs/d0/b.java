// Stand-in for the shrunk lambda class d0.b; kind 7 is the restore's purchases listener: each
// purchase found is handled, then the callback learns whether there was one.
package d0;

import app.ui2.PurchaseHandler;
import b0.d_2;
import b0.g_2;
import com.android.billingclient.api.Purchase;
import java.util.List;
import kotlin.jvm.functions.Function1;

public final class b implements g_2 {
    public final int kind;
    public final Function1<Object, ?> callback;

    public b(int kind, Function1<Object, ?> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void b(d_2 result, List purchases) {
        boolean found = result.responseCode == 0 && !purchases.isEmpty();
        if (found) {
            for (Object purchase : purchases) {
                PurchaseHandler.handlePurchase((Purchase) purchase);
            }
        }
        callback.invoke(found);
    }
}
