// Stand-in for ItemTouchHelper.Callback: says which
// rows may be dragged or swiped and hears the moves, swipes and the end of each.
package recycler;

import android.view.View;

public abstract class MoveCallback {
    /** Position of the row being dragged or swiped, -1 when none. */
    public int dragged;

    /** Flags: byte 0 idle, byte 1 swipe, byte 2 drag directions (1 up, 2 down, 4 left, 8 right, 16 start, 32 end). */
    public abstract int getMovementFlags(ItemListView list, ListItemHolder holder);

    public abstract boolean onMove(ItemListView list, ListItemHolder holder, ListItemHolder target);

    public abstract void onSwiped(ListItemHolder holder, int direction);

    /** Called when a dragged or swiped row is let go. */
    public void clearViewState(ItemListView list, ListItemHolder holder) {
    }

    /** Turns start and end in every byte of flags into left and right for the layout direction. */
    public static int toAbsoluteDirection(int flags, int layoutDirection) {
        boolean rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int out = flags;
        for (int shift = 0; shift <= 16; shift += 8) {
            int start = 16 << shift;
            int end = 32 << shift;
            if ((flags & start) != 0) {
                out = (out & ~start) | ((rtl ? 8 : 4) << shift);
            }
            if ((flags & end) != 0) {
                out = (out & ~end) | ((rtl ? 4 : 8) << shift);
            }
        }
        return out;
    }
}
