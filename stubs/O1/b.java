// Stand-in for Kotlin's coerceIn and listOf (shrunk name O1.b); hands on to kotlin-stdlib.
package O1;

public final class b {
    private b() {
    }

    public static float h(float value, float min, float max) {
        return kotlin.ranges.RangesKt.coerceIn(value, min, max);
    }

    public static <T> java.util.List<T> z(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
