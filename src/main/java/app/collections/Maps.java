package app.collections;

/** mapOf(pairs) under the app's own name (as in s1.q_2). */
public final class Maps {
    private Maps() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> java.util.Map<K, V> mapOf(r1.b... pairs) {
        return (java.util.Map<K, V>) (java.util.Map<?, ?>) s1.q_2.B(pairs);
    }
}
