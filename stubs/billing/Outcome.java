// Stand-in for the Play Billing result (BillingResult): a response code and message.
package billing;

public class Outcome {
    public final int responseCode;
    public final String debugMessage;

    public Outcome(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
