// Stand-in for the ads SDK's ad load callback (shrunk name B0.b): b(ad) when loaded, a(error) when not.
package B0;

public abstract class b {
    public void a(q0.j_2 error) {
    }

    public void b(Object ad) {
    }
}
