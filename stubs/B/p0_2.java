// Stand-in for RecyclerView's ViewHolder (shrunk name B.p0_2); the work is in common.TargetViewHolder.
package B;

import android.view.View;

public class p0_2 extends recycler.ListItemHolder {
    public p0_2(View itemView) {
        super(itemView);
    }
}
