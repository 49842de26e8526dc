package app.state;

/** A mutable flag shared between callbacks, e.g. "a redeem request is running" or "marked". */
public class RedeemState {
    public boolean i;

    public String toString() {
        return String.valueOf(i);
    }
}
