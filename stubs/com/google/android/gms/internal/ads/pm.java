// Stand-in for the ads SDK's initialization-status listener (shrunk name pm) given to the settings manager.
package com.google.android.gms.internal.ads;

public final class pm {
    public final int kind;
    public final Object target;

    public pm(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
