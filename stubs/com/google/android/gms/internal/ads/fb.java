// Stand-in for the ads SDK's mediation adapter creator (shrunk name fb) given to the settings manager.
package com.google.android.gms.internal.ads;

public final class fb {
}
