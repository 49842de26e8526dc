// Stand-in for ItemTouchHelper (shrunk name B.C_2); the work is in recycler.DragHelper.
package B;

public class C_2 extends recycler.DragHelper {
    public C_2(common.ItemDragCallback callback) {
        super(callback);
    }
}
