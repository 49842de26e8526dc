// Stand-in for the consent SDK's background consent-info update: finds consent not required, so ads
// may be requested, clears `updating` and posts the success listener to the main thread.
package shared;

import android.os.Handler;
import android.os.Looper;

import consent.AppDependencies;
import consent.ConsentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskRunnable implements Runnable {
    public final AppDependencies dependencies;
    public final Object activity;
    public final Object params;
    public final Function0<Object> onSuccess;
    public final Function1<Object, Object> onFailure;
    public final int kind;
    public final boolean debug;

    public TaskRunnable(AppDependencies dependencies, Object activity, Object params, Function0<Object> onSuccess, Function1<Object, Object> onFailure, int kind, boolean debug) {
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
        new Handler(Looper.getMainLooper()).post(onSuccess::invoke);
    }
}
