// Stand-in for RecyclerView's ViewHolder under the name recycler.ListItemHolder; the work is in common.TargetViewHolder.
package recycler;

import android.view.View;

public class ListItemHolder extends common.TargetViewHolder {
    public ListItemHolder(View itemView) {
        super(itemView);
    }
}
