package app.holder;

import android.app.Application;

/** Holds the application, the root every app-wide dependency is made from. */
public final class AppHolder {
    public final Application application;

    public AppHolder(Application application) {
        this.application = application;
    }
}
