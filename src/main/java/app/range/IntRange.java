/*
 * Describes an int progression by its first element, last element and step, and leaves the walking
 * to IntRangeIterator, which decides from the sign of step whether any element exists.
 */
package app.range;

/** An int progression first..last by step (Kotlin's IntProgression). */
public class IntRange implements Iterable<Integer> {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public final int first;
    public final int last;
    public final int step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public java.util.Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
