// Stand-in for the ads SDK's client singleton as reached from the signal helpers: the same flag
// reader as w0.s_2.d.c.
package client;

public final class AdsClient {
    public static final AdsClient INSTANCE = new AdsClient();

    public final w0.s_2.Flags flags = w0.s_2.d.c;
}
