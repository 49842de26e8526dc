// Stand-in for the billing library's shrunk immutable list (r_2): j is the empty list, k copies.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

public abstract class r_2<E> extends p_2<E> {
    // Built without v_2, so that loading r_2 never waits for its subclass v_2 (two threads
    // loading one each would otherwise block each other).
    public static final p_2 j = new r_2<Object>() {
        @Override
        public Object get(int index) {
            return List.of().get(index);
        }

        @Override
        public int size() {
            return 0;
        }
    };

    public static r_2 k(Collection items) {
        return new v_2(List.copyOf(items));
    }
}
