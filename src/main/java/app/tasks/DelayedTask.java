package app.tasks;

import android.view.View;

import app.ui2.AdLoadCallback;
import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.functions.Function0;

/**
 * Runnables posted with a delay, chosen by kind: 1 ends the wait for an ad with no ad, 3 closes
 * the sheet after a code was redeemed, 4 runs a follow-up action, 5 hides a faded view.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((AdLoadCallback) target).invoke(null);
                break;
            case 3:
                ((MainActivity) target).dismissSheet();
                break;
            case 4:
                ((Function0) target).invoke();
                break;
            default:
                ((View) target).setVisibility(View.GONE);
                break;
        }
    }
}
