// Stand-in for Kotlin's Pair (shrunk name r1.b, fields i and j = first and second).
package r1;

public class b extends values.prepareSyncTask {
    public final Object i;
    public final Object j;

    public b(Object first, Object second) {
        super(first, second);
        this.i = first;
        this.j = second;
    }
}
