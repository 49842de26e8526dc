// Stand-in for ItemTouchHelper: once attached to a list it drags the
// selected row up and down (state 2), moving it past a neighbour through the callback's onMove, and swipes a row
// sideways (state 1), a swipe over half the row's width ending in the callback's onSwiped.
package recycler;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class DragHelper {
    public final MoveCallback callback;
    public ItemListView listView;
    public VelocityTracker velocityTracker;
    public float dx;
    public float dy;
    public ListItemHolder selected;
    public int state;
    private float startX, startY, startTop;
    private ListItemHolder pressed;
    private int slop;

    public DragHelper(MoveCallback callback) {
        this.callback = callback;
    }

    public final void attach(ItemListView list) {
        listView = list;
        list.touchHelper = this;
        slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
    }

    public final void startDrag(ListItemHolder holder) {
        dx = 0f;
        dy = 0f;
        select(holder, 2);
    }

    /** Takes holder in the given state; null lets the current row go back to rest. */
    public final void select(ListItemHolder holder, int newState) {
        if (selected != null && selected != holder) {
            callback.clearViewState(listView, selected);
        }
        selected = holder;
        state = holder == null ? 0 : newState;
        callback.dragged = holder == null ? -1 : holder.getPosition();
        if (holder == null) {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        } else {
            startTop = holder.itemView.getTop();
        }
        ViewParent parent = listView.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(holder != null);
        }
    }

    /** Sees every touch before the rows do; true takes the rest of the gesture. */
    public final boolean onIntercept(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            pressed = listView.holderUnder(startY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pressed = null;
            select(null, 0);
        } else if (action == MotionEvent.ACTION_MOVE && selected == null && pressed != null) {
            float mx = ev.getX() - startX;
            int flags = MoveCallback.toAbsoluteDirection(callback.getMovementFlags(listView, pressed), listView.getLayoutDirection());
            if (Math.abs(mx) > slop && Math.abs(mx) > Math.abs(ev.getY() - startY) && ((flags >> 8) & (mx > 0 ? 8 : 4)) != 0) {
                select(pressed, 1);
            }
        }
        return selected != null;
    }

    /** Touches the list itself gets: those of a taken row, or, with none taken, as onIntercept (keeping a press on a row). */
    public final boolean onTouch(MotionEvent ev) {
        if (selected == null) {
            return onIntercept(ev) || (ev.getActionMasked() == MotionEvent.ACTION_DOWN && pressed != null);
        }
        if (velocityTracker != null) {
            velocityTracker.addMovement(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            dx = ev.getX() - startX;
            dy = ev.getY() - startY;
            if (state == 2) {
                dragTo();
            } else {
                selected.itemView.setTranslationX(dx);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ListItemHolder holder = selected;
            boolean swiped = state == 1 && action == MotionEvent.ACTION_UP && Math.abs(dx) > holder.itemView.getWidth() / 2f;
            pressed = null;
            select(null, 0);
            if (swiped) {
                callback.onSwiped(holder, dx > 0 ? 8 : 4);
            }
        }
        return true;
    }

    /** Keeps the dragged row under the finger and moves it past the neighbour whose middle it crossed. */
    private void dragTo() {
        ListItemHolder holder = selected;
        float top = startTop + dy;
        int pos = holder.getPosition();
        int height = holder.itemView.getHeight();
        ListItemHolder target = null;
        if (dy < 0 && pos > 0) {
            ListItemHolder above = listView.holders.get(pos - 1);
            if (top < above.itemView.getTop() + above.itemView.getHeight() / 2f) {
                target = above;
            }
        } else if (dy > 0 && pos + 1 < listView.holders.size()) {
            ListItemHolder below = listView.holders.get(pos + 1);
            if (top + height > below.itemView.getTop() + below.itemView.getHeight() / 2f) {
                target = below;
            }
        }
        if (target != null && callback.onMove(listView, holder, target)) {
            callback.dragged = holder.getPosition();
        }
        holder.itemView.setTranslationY(top - holder.itemView.getTop());
    }
}
