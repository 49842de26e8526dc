/*
 * Starts dragging a rule row as soon as the view with this listener is pressed, without waiting
 * for a long press. On a down event it checks with the adapter's drag helper that dragging is
 * enabled for this holder and that the holder's view is a child of the helper's list. If either
 * check fails, it logs an error and does nothing. Otherwise it resets the helper's tracking state
 * and selects the holder for dragging.
 */
package app.ui2;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import recycler.DragHelper;
import recycler.ItemListView;
import recycler.ListItemHolder;
import recycler.MoveCallback;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final RulesAdapter adapter;
    public final RuleViewHolder viewHolder;

    public DragStartTouchListener(RulesAdapter rulesAdapter, RuleViewHolder ruleViewHolder) {
        this.adapter = rulesAdapter;
        this.viewHolder = ruleViewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the down event, action 0, can start a drag; all other events fall straight through.
        if (event.getActionMasked() == 0) {
            // When the adapter has no drag helper attached, the touch is ignored.
            DragHelper dragHelper = this.adapter.listener;
            if (dragHelper != null) {
                ListItemHolder holder = this.viewHolder;
                ItemListView recyclerView = dragHelper.listView;
                int layoutDirection = recyclerView.getLayoutDirection();
                ResetViewCallback resetViewCallback = (ResetViewCallback) dragHelper.callback;
                // Drag flags live in the third byte of the movement flags
                if ((MoveCallback.toAbsoluteDirection(resetViewCallback.getMovementFlags(recyclerView, holder), layoutDirection) & 16711680) == 0) {
                    Log.e("ItemTouchHelper", "Start drag has been called but dragging is not enabled");
                } else if (holder.itemView.getParent() != dragHelper.listView) {
                    Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
                } else {
                    // Any earlier velocity tracker is recycled before a new one is obtained, so
                    // each drag measures speed from a fresh tracker.
                    VelocityTracker velocityTracker = dragHelper.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    dragHelper.velocityTracker = VelocityTracker.obtain();
                    // Both offsets are zeroed so the dragged row starts from where it currently
                    // sits.
                    dragHelper.dy = 0.0f;
                    dragHelper.dx = 0.0f;
                    // State 2 is what selects the holder for dragging.
                    dragHelper.select(holder, 2);
                }
            }
        }
        // Returns false so the touch is not consumed and the view's other handlers still receive
        // it.
        return false;
    }
}
