// Stand-in for RecyclerView's Adapter (shrunk name B.N_2): makes a holder per view type (a), counts and types
// the items and binds them; the notify calls redraw the list it is set on.
package B;

import android.view.ViewGroup;

public abstract class N_2 {
    public common.ItemList list;

    public abstract p0_2 a(ViewGroup parent, int viewType);

    public abstract int getItemCount();

    public abstract int getItemViewType(int position);

    public abstract void onBindViewHolder(p0_2 holder, int position);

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
