// Stand-in for RecyclerView under the name recycler.ItemListView; the work is in common.ItemList.
package recycler;

import android.content.Context;

public class ItemListView extends common.ItemList {
    public ItemListView(Context context) {
        super(context);
    }
}
