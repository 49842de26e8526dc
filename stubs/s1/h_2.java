// Stand-in for Kotlin's collectionSizeOrDefault (shrunk name s1.h_2).
package s1;

public final class h_2 {
    private h_2() {
    }

    public static int n0(Iterable<?> items) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
