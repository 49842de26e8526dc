// Stand-in for RecyclerView's LayoutParams (shrunk name B.Y_2): the row's size in the vertical list.
package B;

import android.widget.LinearLayout;

public class Y_2 extends LinearLayout.LayoutParams {
    public Y_2(int width, int height) {
        super(width, height);
    }
}
