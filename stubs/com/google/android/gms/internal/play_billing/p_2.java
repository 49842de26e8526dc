// Stand-in for the billing library's shrunk immutable collection base (p_2).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public abstract class p_2<E> extends AbstractList<E> {
}
