// Stand-in for the Play Billing purchases query task under its second name (G0.d_2).
package billingtasks;

import b0.b;
import b0.g_2;

public final class PurchasesQuery extends G0.d_2 {
    public PurchasesQuery(b client, g_2 listener, String type) {
        super(client, listener, type);
    }
}
