// Stand-in for the billing library's shrunk immutable list (r_2): j is the empty list, k copies.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

public abstract class r_2<E> extends p_2<E> {
    public static final p_2 j = new v_2(List.of());

    public static r_2 k(Collection items) {
        return new v_2(List.copyOf(items));
    }
}
