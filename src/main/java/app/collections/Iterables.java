package app.collections;

import java.util.List;
import kotlin.collections.CollectionsKt;

/** List helpers: take, last and getOrNull (hands on to kotlin-stdlib). */
public final class Iterables {
    private Iterables() {
    }

    public static <T> List<T> take(int n, Iterable<? extends T> items) {
        return CollectionsKt.take(items, n);
    }

    public static <T> T last(List<? extends T> items) {
        return kotlin.collections.CollectionsKt.last(items);
    }

    public static <T> T getOrNull(int index, List<? extends T> items) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }
}
