// Stand-in for the Play Billing product details query (QueryProductDetailsParams).
package query;

import java.util.List;
import shared.GenericBuilder;

public final class ProductQueryParams {
    public final List products;

    public ProductQueryParams(GenericBuilder builder) {
        products = builder.products;
    }
}
