// Stand-in for Kotlin's map helpers (shrunk name s1.q_2): mapOf(vararg pairs) and mapCapacity.
package s1;

import java.util.LinkedHashMap;
import java.util.Map;

public final class q_2 {
    private q_2() {
    }

    public static int A(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static Map<Object, Object> B(r1.b... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>(A(pairs.length));
        for (r1.b pair : pairs) {
            map.put(pair.i, pair.j);
        }
        return map;
    }
}
