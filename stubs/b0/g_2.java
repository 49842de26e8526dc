// Stand-in for the Play Billing purchases listener (PurchasesResponseListener, shrunk name b0.g_2).
package b0;

import java.util.List;

public interface g_2 {
    void b(d_2 result, List purchases);
}
