// Stand-in for RecyclerView's LayoutParams: the row's size in the vertical list.
package recycler;

import android.widget.LinearLayout;

public class LayoutParams extends LinearLayout.LayoutParams {
    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
