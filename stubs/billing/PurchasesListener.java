// Stand-in for the Play Billing purchases listener under its second name (b0.g_2).
package billing;

import b0.d_2;
import java.util.List;

public interface PurchasesListener extends b0.g_2 {
    void onResult(Outcome result, List purchases);

    @Override
    default void b(d_2 result, List purchases) {
        onResult(result, purchases);
    }
}
