/*
 * Adapts a Kotlin Function0 to a View click listener: every click invokes the action once,
 * whatever which value it was built with.
 */
package app.ui2;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements View.OnClickListener {
    public final Function0<Object> action;
    public final int which;

    public ClickHandler(Function0<Object> action, int i) {
        this.which = i;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (this.which) {
            case 0:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
