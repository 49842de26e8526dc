// Stand-in for the consent SDK's background consent-info update (shrunk name shared.TaskRunnable,
// kind 4): finds consent not required, so ads may be requested, clears `updating` and posts the
// success listener to the main thread.
package shared;

import android.os.Handler;
import android.os.Looper;

import consent.AppDependencies;
import consent.ConsentManager;

public final class TaskRunnable implements Runnable {
    public final AppDependencies dependencies;
    public final Object activity;
    public final Object params;
    public final C1.a_2 onSuccess;
    public final C1.l_2 onFailure;
    public final int kind;
    public final boolean debug;

    public TaskRunnable(AppDependencies dependencies, Object activity, Object params, C1.a_2 onSuccess, C1.l_2 onFailure, int kind, boolean debug) {
        this.dependencies = dependencies;
        this.activity = activity;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
        this.debug = debug;
    }

    @Override
    public void run() {
        ConsentManager consent = (ConsentManager) dependencies.consentProvider.provide();
        synchronized (consent.lock) {
            consent.canRequestAds = true;
            consent.updating = false;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::b);
    }
}
