// Stand-in for the billing library's immutable collection base (its copy of Guava's ImmutableCollection).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class ImmutableCollection<E> extends AbstractList<E> {
}
