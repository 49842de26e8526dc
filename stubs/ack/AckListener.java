// Stand-in for the Play Billing acknowledge listener (AcknowledgePurchaseResponseListener).
package ack;

import billing.Outcome;

public interface AckListener {
    void onAcknowledged(Outcome result);
}
