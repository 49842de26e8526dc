/*
 * Task that flips its ToggleView. Mode 0 reads the state through getOn() and other modes read the
 * on field directly, so both pass the opposite value to set(), which handles the callback and the
 * animation.
 */
package app.ui2;

import kotlin.Unit;
import app.task.Task;
import diy.nexushub.agentsmd.MainActivity;

import java.util.List;

public final class ToggleAction implements Task {
    public final int mode;
    public final ToggleView toggle;

    public ToggleAction(ToggleView toggleView, int i) {
        this.mode = i;
        this.toggle = toggleView;
    }

    @Override
    public final Object execute() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        ToggleView toggleView = this.toggle;
        switch (i) {
            case 0:
                List list = MainActivity.agentTargets;
                toggleView.set(!toggleView.getOn());
                return unit;
            default:
                toggleView.set(!toggleView.on);
                return unit;
        }
    }
}
