// Stand-in for Kotlin's Iterable helpers (shrunk name s1.f_2); hands on to kotlin-stdlib.
package s1;

import java.util.List;
import java.util.Set;

public final class f_2 {
    private f_2() {
    }

    public static <T> T p0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static <T> List<T> t0(int n, Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.take((Iterable<T>) items, n);
    }

    public static <T> List<T> v0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toList((Iterable<T>) items);
    }

    public static <T> Set<T> w0(Iterable<? extends T> items) {
        return kotlin.collections.CollectionsKt.toSet((Iterable<T>) items);
    }
}
