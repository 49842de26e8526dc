// Stand-in for the ads SDK's flag registry (shrunk name f8): the flags the app reads, at their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class f8 {
    public static final D8 hb = new D8(false);
    public static final D8 b8 = new D8(264);
    public static final D8 V7 = new D8(false);
    public static final D8 W7 = new D8(false);
    public static final D8 X7 = new D8(false);
    public static final D8 Y7 = new D8(false);
    public static final D8 Z7 = new D8(false);
    public static final D8 c8 = new D8(false);
    public static final D8 a8_2 = new D8("");
    public static final D8 A3 = new D8(false);
    public static final D8 B3 = new D8(false);

    /** Loads flag overrides for the context; there are none here, so defaults stay. */
    public static void a(Context context) {
    }
}
