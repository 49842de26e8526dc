/*
 * Walks first, first+step and so on, and ends on the call that returns last.
 */
package app.range;

/** Walks an IntRange; hasNext is also readable as a field. */
public final class IntRangeIterator implements java.util.Iterator<Integer> {
    private final int step;
    private final int finalElement;
    public boolean hasNext;
    private int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // A range is empty when its bounds face away from the step: 1..0 by 1 and 0..1 by -1 both
        // start with hasNext false.
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = hasNext ? first : finalElement;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public int nextInt() {
        int value = next;
        // For 1..5 by 2 the calls return 1, 3 and 5; returning 5 clears hasNext, and any further
        // call throws.
        if (value == finalElement) {
            if (!hasNext) {
                throw new java.util.NoSuchElementException();
            }
            hasNext = false;
        } else {
            next += step;
        }
        return value;
    }

    public Integer next() {
        return nextInt();
    }
}
