// Stand-in for the ads SDK's ad configuration (shrunk name qr); N marks a config that may use the package list.
package com.google.android.gms.internal.ads;

public final class qr {
    public boolean N;
}
