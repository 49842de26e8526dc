package app.collections;

/** Array helpers (Kotlin's asList and index-overflow check, as in s1.g_2). */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> java.util.List<T> asList(T[] array) {
        return s1.g_2.k0(array);
    }

    public static void throwIndexOverflow() {
        s1.g_2.m0();
    }
}
