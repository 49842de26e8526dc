// Stand-in for the ads SDK's client singleton as reached from the signal helpers (shrunk name
// client.FixResult): the same flag reader as w0.s_2.d.c.
package client;

public final class FixResult {
    public static final FixResult INSTANCE = new FixResult();

    public final w0.s_2.Flags flags = w0.s_2.d.c;
}
