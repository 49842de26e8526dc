/*
 * A task that switches the activity to a stored tab index, but only while no modal page is open,
 * so a queued call cannot change tabs behind a modal.
 */
package app.ui2;

import kotlin.Unit;
import app.tasks.Task;
import diy.nexushub.agentsmd.MainActivity;

public final class EnsureLoadedAction implements Task {
    public final MainActivity activity;

    public final int index;

    public EnsureLoadedAction(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        if (this.activity.modalPage == null) {
            this.activity.selectTab(this.index);
        }
        return Unit.INSTANCE;
    }
}
