// Stand-in for the SDKs' shrunk builders: kind 24 is the ads
// request builder, kind 13 the billing product-query builder whose products are set by the caller.
package shared;

import java.util.List;

public final class GenericBuilder {
    public final int kind;
    public final boolean flag;
    public List products;

    public GenericBuilder(int kind) {
        this(kind, false);
    }

    public GenericBuilder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
