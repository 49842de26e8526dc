// Stand-in for the ads SDK's settable future (shrunk name ta); only named as a type.
package com.google.android.gms.internal.ads;

public final class ta {
}
