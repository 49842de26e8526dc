// Stand-in for the Play Billing purchases query task (shrunk name G0.d_2): reads the store's
// purchases of one type and answers the listener on the client's handler.
package G0;

import b0.b;
import b0.g_2;
import java.util.List;
import java.util.concurrent.Callable;

public class d_2 implements Callable<Object> {
    public final b client;
    public final g_2 listener;
    public final String type;

    public d_2(b client, g_2 listener, String type) {
        this.client = client;
        this.listener = listener;
        this.type = type;
    }

    @Override
    public Object call() {
        List purchases = client.purchases();
        client.q().post(() -> listener.b(new b0.d_2(0, ""), purchases));
        return null;
    }
}
