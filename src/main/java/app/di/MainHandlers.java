package app.di;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The main thread as a handler, and as an executor for UI work. */
public final class MainHandlers {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Executor uiHandler = mainHandler::post;

    private MainHandlers() {
    }
}
