// Stand-in for CallableReference.NoReceiver (shrunk name D1.b): i is the "no receiver" marker.
package D1;

public final class b implements java.io.Serializable {
    public static final b i = new b();

    private b() {
    }
}
