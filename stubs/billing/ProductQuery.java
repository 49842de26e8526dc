// Stand-in for a Play Billing product of a details query (QueryProductDetailsParams.Product),
// built in place; the stand-in store sells nothing, so it holds no fields.
package billing;

public final class ProductQuery {
}
