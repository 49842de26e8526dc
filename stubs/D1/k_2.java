// Stand-in for Kotlin's Ref.BooleanRef (shrunk name D1.k_2); its element i lives in
// app.state.RedeemState, since the app passes the same object as runtime/app.core/app.state RedeemState.
package D1;

public final class k_2 extends runtime.RedeemState {
}
