// Stand-in for RecyclerView's Adapter: makes a holder per view type (onCreateViewHolder), counts and types
// the items and binds them; the notify calls redraw the list it is set on.
package recycler;

import android.view.ViewGroup;

public abstract class Adapter {
    public ItemListView list;

    public abstract ListItemHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract void onBindViewHolder(ListItemHolder holder, int position);

    /** Makes and binds every row again. */
    public final void notifyDataSetChanged() {
        if (list != null) {
            list.rebuild();
        }
    }

    /** Moves the row at from to to, keeping its holder. */
    public final void notifyItemMoved(int from, int to) {
        if (list != null) {
            list.move(from, to);
        }
    }
}
