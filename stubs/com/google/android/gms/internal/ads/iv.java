// Stand-in for Guava's Splitter.Strategy inside the ads SDK (shrunk name iv).
package com.google.android.gms.internal.ads;

public interface iv {
    hv i(Mq splitter, CharSequence text);
}
