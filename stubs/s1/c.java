// Stand-in for Kotlin's EnumEntries (shrunk name s1.c): the read-only list of an enum's values.
package s1;

public final class c<E> extends java.util.AbstractList<E> {
    private final E[] values;

    public c(E[] values) {
        this.values = values;
    }

    public E get(int index) {
        return values[index];
    }

    public int size() {
        return values.length;
    }
}
