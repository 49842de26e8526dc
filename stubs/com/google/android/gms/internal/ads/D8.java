// Stand-in for the ads SDK's flag values (shrunk name D8): each instance is one flag with its default,
// read with p(); a and b are the two background-init flags, off by default.
package com.google.android.gms.internal.ads;

public final class D8 {
    public static final D8 a = new D8(false);
    public static final D8 b = new D8(false);

    public Object value;

    public D8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
