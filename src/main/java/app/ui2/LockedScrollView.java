/*
 * Horizontal scroll view that refuses touch input. Both touch hooks return false, so dragging
 * never scrolls it and it never consumes gestures; its position changes only through calls made
 * from code.
 */
package app.ui2;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public final class LockedScrollView extends HorizontalScrollView {
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public LockedScrollView(Context context) {
        super(context);
    }
}
