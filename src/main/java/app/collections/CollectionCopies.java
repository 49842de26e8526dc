package app.collections;

/** Size hint for copying an Iterable (Kotlin's collectionSizeOrDefault, as in s1.h_2). */
public final class CollectionCopies {
    private CollectionCopies() {
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return s1.h_2.n0(items);
    }
}
