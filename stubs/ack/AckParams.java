// Stand-in for the Play Billing acknowledge request (AcknowledgePurchaseParams).
package ack;

public final class AckParams {
    public String token;
}
