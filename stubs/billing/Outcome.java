// Stand-in for the Play Billing result (BillingResult) under its second name; b0.d_2 is the one made.
package billing;

public class Outcome {
    public final int responseCode;
    public final String debugMessage;

    public Outcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
