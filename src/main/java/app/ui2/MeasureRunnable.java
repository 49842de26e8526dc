/*
 * Collapses an expandable text block when its content already fits. The text is measured at the
 * container's width; if it is no taller than maxHeight, the container switches to wrap_content and
 * the placeholder and footer views are hidden. Otherwise nothing changes.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MeasureRunnable implements Runnable {
    public final TextView measured;
    public final FrameLayout container;
    public final int maxHeight;
    public final View placeholder;
    public final LinearLayout footer;

    public MeasureRunnable(TextView textView, FrameLayout frameLayout, int i, View view, LinearLayout linearLayout) {
        this.measured = textView;
        this.container = frameLayout;
        this.maxHeight = i;
        this.placeholder = view;
        this.footer = linearLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 1073741824 is MeasureSpec.EXACTLY and 0 is UNSPECIFIED, which yields the text's full
        // natural height at that width, so the container must already have a width.
        this.measured.measure(View.MeasureSpec.makeMeasureSpec(this.container.getWidth(), 1073741824), 0);
        if (this.measured.getMeasuredHeight() <= this.maxHeight) {
            ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
            layoutParams.height = -2;
            this.container.setLayoutParams(layoutParams);
            this.placeholder.setVisibility(8);
            this.footer.setVisibility(8);
        }
    }
}
