package app.billing;

/**
 * A product's one-time offer; price is the store's formatted price.
 */
public final class ProductOffer {
    public final String price;

    public ProductOffer(String price) {
        this.price = price;
    }
}
