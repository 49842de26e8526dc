// Stand-in for the consent SDK's per-app component: get(context) gives the one instance, holding the
// consent information's provider and the executor consent updates run on (direct, so an update has
// finished when execute returns).
package consent;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AppDependencies {
    private static AppDependencies instance;

    public final Context context;
    public final Provider consentProvider;
    public final Executor executor = Runnable::run;

    private AppDependencies(Context context) {
        this.context = context;
        this.consentProvider = new Provider(this);
    }

    public static synchronized AppDependencies get(Context context) {
        if (instance == null) {
            instance = new AppDependencies(context.getApplicationContext());
        }
        return instance;
    }
}
