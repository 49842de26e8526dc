/*
 * Runs one of two jobs, chosen by which constructor built the task. The second constructor sets
 * mode 0: it fetches a Fix for a problem and target id, then posts a FixTask carrying that Fix (or
 * null) to AgentsApi.mainHandler. The first constructor sets mode 1: it fades out a layout and a
 * frame on the activity, and only if the activity is still on the "render" page when run()
 * executes. Both modes share the same four fields, and run() casts them back to the types its
 * mode's constructor stored.
 */
package app.ui2;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.signal.AdSignalUtils;
import app.animation.ViewAction;
import app.model.Failure;
import diy.nexushub.agentsmd.MainActivity;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask implements Runnable {
    /**
     * Shared slots whose types depend on mode. In mode 0 they hold the set, the target id string
     * and the FixApplyAction; in mode 1 they hold the FrameLayout, the activity and the
     * LinearLayout.
     */
    public final Object extra;
    public final String text;
    public final int mode;
    public final Object target;
    public final Object view;

    public BackgroundTask(MainActivity mainActivity, LinearLayout linearLayout, FrameLayout frameLayout, String str) {
        this.mode = 1;
        this.target = mainActivity;
        this.view = linearLayout;
        this.extra = frameLayout;
        this.text = str;
    }

    public BackgroundTask(String problem, String targetId, FixApplyAction fixApplyAction, Set<String> set) {
        this.mode = 0;
        this.text = problem;
        this.target = targetId;
        this.view = fixApplyAction;
        this.extra = set;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String str = this.text;
                String str2 = (String) this.target;
                FixApplyAction fixApplyAction = (FixApplyAction) this.view;
                Set set = (Set) this.extra;
                Object result;
                try {
                    // Any Throwable is caught here, errors included, and failureOf wraps it. A
                    // failed fetch therefore reaches the check below instead of escaping run().
                    result = AgentsApi.fetchFix(str, str2);
                } catch (Throwable th) {
                    result = AdSignalUtils.failureOf(th);
                }
                // A Failure result turns into null, so FixTask gets either a Fix or null.
                if (result instanceof Failure) {
                    result = null;
                }
                Fix fix = (Fix) result;
                // The problem, target id and set go along unchanged with the result, so FixTask
                // can act on the original request even when the fix is null.
                AgentsApi.mainHandler.post(new FixTask(fixApplyAction, fix, str, str2, set));
                break;
            default:
                MainActivity mainActivity = (MainActivity) this.target;
                LinearLayout linearLayout = (LinearLayout) this.view;
                FrameLayout frameLayout = (FrameLayout) this.extra;
                // The page name is checked when the task runs, not when it is built. If the user
                // has left the render page by then, nothing animates and no ViewAction runs.
                if (Intrinsics.areEqual(mainActivity.pageName, "render")) {
                    linearLayout.animate().alpha(0.0f).scaleX(0.96f).scaleY(0.96f).setDuration(320L).setInterpolator(mainActivity.easing).start();
                    // The 160 ms delay starts the frame fade halfway through the 320 ms layout
                    // fade. The ViewAction therefore runs when the frame finishes, at about 480
                    // ms.
                    frameLayout.animate().alpha(0.0f).setStartDelay(160L).setDuration(320L).withEndAction(new ViewAction(3, mainActivity, this.text)).start();
                }
                break;
        }
    }
}
