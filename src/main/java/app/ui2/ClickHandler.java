package app.ui2;

import android.view.View;

import function.Task;

/**
 * Click listener that runs the given task. Every value of which leads to the same call.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Task action;
    public final int which;

    public ClickHandler(Task action, int i) {
        this.which = i;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.which) {
            case 0:
                this.action.execute();
                break;
            default:
                this.action.execute();
                break;
        }
    }
}
