package app.ui2;

import android.content.ClipData;
import android.view.HapticFeedbackConstants;
import android.view.View;

/** Starts dragging a rule on long press. */
public final class RuleDragListener implements View.OnLongClickListener {
    public final Preset rule;

    public RuleDragListener(Preset rule) { this.rule = rule; }

    @Override public boolean onLongClick(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The clip carries the rule id as plain text for drop targets.
        ClipData data = ClipData.newPlainText("rule", rule.id);
        View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
        // the rule id is also passed as the drag's local state
        v.startDragAndDrop(data, shadow, rule.id, 0);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
