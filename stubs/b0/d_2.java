// Stand-in for the Play Billing result (BillingResult, shrunk name b0.d_2): a response code and message.
package b0;

import billing.Outcome;

public final class d_2 extends Outcome {
    public d_2(int responseCode, String debugMessage) {
        super(responseCode, debugMessage);
    }
}
