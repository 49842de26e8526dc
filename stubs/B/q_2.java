// Stand-in for Kotlin's compareByDescending comparator (shrunk name B.q_2): kind 1 orders (key, count) pairs by
// count, largest first.
package B;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

public final class q_2 implements java.util.Comparator {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) ((Pair) b).getSecond(), (Comparable) ((Pair) a).getSecond());
    }
}
