// Stand-in for RecyclerView's ViewHolder: one row view of a list and the view type it was made for.
package recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ListItemHolder {
    public final View itemView;
    public int viewType;

    public ListItemHolder(View itemView) {
        this.itemView = itemView;
    }

    /** The row's index in its list, or -1 when the row is in no list. */
    public final int getPosition() {
        ViewParent parent = itemView.getParent();
        return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(itemView) : -1;
    }
}
