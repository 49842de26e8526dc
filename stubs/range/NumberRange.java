// Stand-in for Kotlin's IntRange (shrunk name range.NumberRange); one class with app.range.IntRange.
package range;

public final class NumberRange extends app.range.IntRange {
    public static final NumberRange EMPTY = new NumberRange(1, 0, 1);

    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
