// Stand-in for the Play Billing product details listener; the list holds app.billing.ProductSource.
package billing;

import java.util.List;

public interface ProductDetailsListener {
    void onProductDetails(Outcome result, List products);
}
