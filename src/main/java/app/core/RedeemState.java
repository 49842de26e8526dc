package app.core;

/** A shared on/off flag (one class with D1.k_2). */
public class RedeemState extends app.state.RedeemState {
}
