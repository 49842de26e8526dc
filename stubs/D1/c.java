// Stand-in for Kotlin's CallableReference (shrunk name D1.c): i caches the reflected callable,
// j is the bound receiver, k the owner, l the name, m the JVM signature.
package D1;

public abstract class c implements H1.a_2, java.io.Serializable {
    public transient H1.a_2 i;
    public final Object j;
    public final Class<?> k;
    public final String l;
    public final String m;
    public final boolean n;

    public c(Object receiver, Class<?> owner, String name, String signature, boolean isTopLevel) {
        this.j = receiver;
        this.k = owner;
        this.l = name;
        this.m = signature;
        this.n = isTopLevel;
    }

    /** The owner. */
    public Object a() {
        return k;
    }
}
