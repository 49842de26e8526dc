// Kotlin's Ref.BooleanRef under the shrunk name runtime.RedeemState: one class with D1.k_2.
package runtime;

public class RedeemState extends app.core.RedeemState {
}
