// Stand-in for ItemTouchHelper.Callback under the name common.ItemDragCallback; the work is in recycler.MoveCallback.
package common;

public abstract class ItemDragCallback extends recycler.MoveCallback {
}
