// Stand-in for the SDKs' shrunk result listeners (shrunk name callbacks.ResultForwarder). Kind 5 is
// the consent update's failure listener: the app's action still runs. Kind 8 is the billing product
// details listener: a found product becomes the offer source, then the app's task runs.
package callbacks;

import java.util.List;

import app.billing.ProductSource;
import app.ui2.PurchaseHandler;
import billing.Outcome;
import billing.ProductDetailsListener;

public final class ResultForwarder implements C1.l_2, ProductDetailsListener {
    public final int kind;
    public final Object target;

    public ResultForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object f(Object error) {
        return ((C1.a_2) target).b();
    }

    @Override
    public void onProductDetails(Outcome result, List products) {
        if (result.responseCode == 0 && !products.isEmpty()) {
            PurchaseHandler.billingListener = (ProductSource) products.get(0);
        }
        ((app.task.Task) target).execute();
    }
}
