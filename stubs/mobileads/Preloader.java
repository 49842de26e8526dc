// Stand-in for the ads SDK's per-context preloader, made while initializing.
package mobileads;

import android.content.Context;

public final class Preloader {
    public final Context context;

    public Preloader(Context context) {
        this.context = context;
    }
}
