// Stand-in for the Play Billing timeout runnable under its shrunk name (common.TimeoutRunnable).
package B;

import b0.b;
import b0.g_2;
import common.TimeoutRunnable;

public final class y_2 extends TimeoutRunnable {
    public y_2(int kind, b client, g_2 listener) {
        super(kind, client, listener);
    }
}
