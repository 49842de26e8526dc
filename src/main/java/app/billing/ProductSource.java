package app.billing;

/**
 * A product the store lists, with its one-time offer when it has one.
 */
public final class ProductSource {
    public final String productId;
    private final ProductOffer offer;

    public ProductSource(String productId, ProductOffer offer) {
        this.productId = productId;
        this.offer = offer;
    }

    public ProductOffer offer() {
        return offer;
    }
}
