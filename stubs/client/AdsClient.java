// Stand-in for the ads SDK's client singleton: INSTANCE, with its flag reader.
package client;

import com.google.android.gms.internal.ads.D8;

public final class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();

    /** Reads a flag's current value. */
    public static final class Flags {
        public Object a(D8 flag) {
            return flag.p();
        }
    }

    public final Flags flags = new Flags();
}
