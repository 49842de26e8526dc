// Stand-in for the Play Billing connection listener (BillingClientStateListener).
package billing;

public interface SetupListener {
    void onSetupFinished(Outcome result);
}
