// Stand-in for Kotlin's collection helpers (shrunk name s1.g_2); hands on to kotlin-stdlib.
package s1;

import java.util.List;

public final class g_2 {
    private g_2() {
    }

    public static <T> List<T> k0(T[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }

    public static void m0() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
