// Stand-in for Guava's CharMatcher.is(c) inside the ads SDK (shrunk name Yu).
package com.google.android.gms.internal.ads;

public final class Yu {
    public final char c;

    public Yu(char c) {
        this.c = c;
    }
}
