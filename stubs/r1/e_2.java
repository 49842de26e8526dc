// Stand-in for Kotlin's Triple (shrunk name r1.e_2).
package r1;

public final class e_2 {
    public final Object i;
    public final Object j;
    public final Object k;

    public e_2(Object first, Object second, Object third) {
        this.i = first;
        this.j = second;
        this.k = third;
    }

    public String toString() {
        return "(" + i + ", " + j + ", " + k + ")";
    }
}
