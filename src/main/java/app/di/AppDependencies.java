/*
 * Holds the app-wide objects built by AppComponentSource.createDependencies() as public final
 * fields fixed in the constructor, so every reader sees the same set for the life of the object.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

import java.util.concurrent.Executor;

/** The app-wide dependencies, as built by AppComponentSource.createDependencies(). */
public final class AppDependencies {
    public final Application application;
    public final Handler mainHandler;
    /**
     * Typed as Executor rather than Handler, so it can be passed wherever an Executor is taken.
     */
    public final Executor uiHandler;
    public final StorageModule storage;
    public final NetworkModule network;
    public final long createdAt;
    public final Object holder;
    public final LogBuffer logBuffer;

    public AppDependencies(Application application, Handler mainHandler, Executor uiHandler, StorageModule storage,
                           NetworkModule network, long createdAt, Object holder, LogBuffer logBuffer) {
        this.application = application;
        this.mainHandler = mainHandler;
        this.uiHandler = uiHandler;
        this.storage = storage;
        this.network = network;
        this.createdAt = createdAt;
        this.holder = holder;
        this.logBuffer = logBuffer;
    }
}
