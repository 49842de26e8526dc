// Stand-in for the Play Billing purchases listener (PurchasesResponseListener).
package billing;

import java.util.List;

public interface PurchasesListener {
    void onResult(Outcome result, List purchases);
}
