// Stand-in for Guava's Splitter inside the ads SDK (shrunk name Mq): e(matcher) splits on one
// character and keeps empty parts; j is its strategy.
package com.google.android.gms.internal.ads;

import java.util.regex.Pattern;

public final class Mq {
    public final iv j;

    private Mq(iv j) {
        this.j = j;
    }

    public static Mq e(Yu separator) {
        String quoted = Pattern.quote(String.valueOf(separator.c));
        return new Mq((splitter, text) -> new hv(text.toString().split(quoted, -1)));
    }
}
