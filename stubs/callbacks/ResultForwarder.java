// Stand-in for the SDKs' shrunk result listeners. Kind 5 is
// the consent update's failure listener: the app's action still runs. Kind 8 is the billing product
// details listener: a found product becomes the offer source, then the app's task runs.
package callbacks;

import java.util.List;

import app.billing.ProductSource;
import app.ui2.PurchaseHandler;
import billing.Outcome;
import billing.ProductDetailsListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultForwarder implements Function1<Object, Object>, ProductDetailsListener {
    public final int kind;
    public final Object target;

    public ResultForwarder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object error) {
        return ((Function0) target).invoke();
    }

    @Override
    public void onProductDetails(Outcome result, List products) {
        if (result.responseCode == 0 && !products.isEmpty()) {
            PurchaseHandler.billingListener = (ProductSource) products.get(0);
        }
        ((Function0) target).invoke();
    }
}
