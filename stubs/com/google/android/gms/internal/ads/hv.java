// Stand-in for Guava's Splitter iterator inside the ads SDK (shrunk name hv).
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.Iterator;

public final class hv implements Iterator<String> {
    private final Iterator<String> parts;

    public hv(String[] parts) {
        this.parts = Arrays.asList(parts).iterator();
    }

    @Override
    public boolean hasNext() {
        return parts.hasNext();
    }

    @Override
    public String next() {
        return parts.next();
    }
}
