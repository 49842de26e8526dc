package app.ui2;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

/** Orders (key, count) pairs by count, largest first (kind 1, the library's category counts). */
public final class CountComparator implements java.util.Comparator {
    public final int kind;

    public CountComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) ((Pair) b).getSecond(), (Comparable) ((Pair) a).getSecond());
    }
}
