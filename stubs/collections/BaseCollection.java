// Stand-in for Kotlin's AbstractCollection (shrunk name collections.BaseCollection).
package collections;

public abstract class BaseCollection<E> extends java.util.AbstractCollection<E> {
}
