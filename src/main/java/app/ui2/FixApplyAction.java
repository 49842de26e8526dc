/*
 * Applies a chosen Fix in two stages. It first runs the owning AnimatorCancelAction. Then, 250 ms
 * later, it posts a FixTask on the container, carrying the fix, the shared boolean ref, the
 * activity and the input field.
 */
package app.ui2;

import android.widget.EditText;
import android.widget.LinearLayout;

import kotlin.Unit;
import app.tasks.Function;
import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FixApplyAction implements Function {
    public final AnimatorCancelAction owner;

    public final LinearLayout container;

    /**
     * A mutable flag shared by reference with FixTask, so any change one holder makes is seen by
     * every other holder of the same ref.
     */
    public final Ref.BooleanRef callback;

    public final MainActivity activity;

    public final EditText input;

    public FixApplyAction(AnimatorCancelAction owner, LinearLayout linearLayout, Ref.BooleanRef redeemState, MainActivity mainActivity, EditText editText) {
        this.owner = owner;
        this.container = linearLayout;
        this.callback = redeemState;
        this.activity = mainActivity;
        this.input = editText;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument is rejected here, and a non-Fix argument fails the cast.
        Intrinsics.checkNotNullParameter((Fix) obj, "fix");
        this.owner.run();
        LinearLayout linearLayout = this.container;
        linearLayout.postDelayed(new FixTask(this.callback, linearLayout, this.activity, (Fix) obj, this.input), 250L);
        return Unit.INSTANCE;
    }
}
