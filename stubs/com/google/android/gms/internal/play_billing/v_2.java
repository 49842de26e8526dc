// Stand-in for the billing library's shrunk list holder (v_2); m is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class v_2<E> extends r_2<E> {
    public static final v_2 m = new v_2(List.of());
    private final List<E> items;

    v_2(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
