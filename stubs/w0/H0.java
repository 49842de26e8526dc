// Stand-in for the ads SDK's per-context preloader (shrunk name w0.H0), made while initializing.
package w0;

import android.content.Context;

public final class H0 {
    public final Context context;

    public H0(Context context) {
        this.context = context;
    }
}
