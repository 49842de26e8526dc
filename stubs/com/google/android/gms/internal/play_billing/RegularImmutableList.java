// Stand-in for the billing library's list holder (Guava's RegularImmutableList); EMPTY is the empty list.
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(List.of());
    private final List<E> items;

    RegularImmutableList(List<E> items) {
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
