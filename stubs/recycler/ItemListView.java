// Stand-in for RecyclerView: a plain vertical list with one
// row per adapter item, all made at once, and an optional touch helper that can take over touches.
package recycler;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ItemListView extends LinearLayout {
    public Adapter adapter;
    public DragHelper touchHelper;
    public final ArrayList<ListItemHolder> holders = new ArrayList<>();

    public ItemListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public final void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.list = this;
        rebuild();
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    /** Drops the rows and makes and binds one holder per item. */
    public final void rebuild() {
        removeAllViews();
        holders.clear();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ListItemHolder holder = adapter.onCreateViewHolder(this, type);
            holder.viewType = type;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    /**
     * Moves a row; a list already on screen is laid out again at once so a drag sees the new places. Rows are measured
     * at their own heights (unbounded, as a scrolling list does), else a row whose content fills its height takes all.
     */
    public final void move(int from, int to) {
        ListItemHolder holder = holders.remove(from);
        holders.add(to, holder);
        removeViewAt(from);
        addView(holder.itemView, to);
        if (isLaidOut()) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    /** The holder whose row is under y, or null. */
    public final ListItemHolder holderUnder(float y) {
        for (ListItemHolder holder : holders) {
            if (y >= holder.itemView.getTop() && y < holder.itemView.getBottom()) {
                return holder;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (touchHelper != null && touchHelper.onIntercept(ev)) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return (touchHelper != null && touchHelper.onTouch(ev)) || super.onTouchEvent(ev);
    }
}
