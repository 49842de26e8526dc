// Stand-in for the billing library's immutable list (its copy of Guava's ImmutableList): of() is the
// empty list, copyOf copies.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.List;

public abstract class ImmutableList<E> extends ImmutableCollection<E> {
    // Built without RegularImmutableList, so that loading this class never waits for its subclass
    // (two threads loading one each would otherwise block each other).
    private static final ImmutableList EMPTY = new ImmutableList<Object>() {
        @Override
        public Object get(int index) {
            return List.of().get(index);
        }

        @Override
        public int size() {
            return 0;
        }
    };

    public static ImmutableList of() {
        return EMPTY;
    }

    public static ImmutableList copyOf(Collection items) {
        return new RegularImmutableList(List.copyOf(items));
    }
}
