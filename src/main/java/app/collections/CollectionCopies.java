package app.collections;

import kotlin.collections.CollectionsKt;

/** Size hint for copying an Iterable (Kotlin's collectionSizeOrDefault). */
public final class CollectionCopies {
    private CollectionCopies() {
    }

    public static int sizeOrDefault(Iterable<?> items) {
        return CollectionsKt.collectionSizeOrDefault(items, 10);
    }
}
