// Stand-in for the ads SDK's view utilities.
package util;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public final class ViewUtils {
    /** True when the view's window is flagged to show over the lock screen. */
    public static boolean canShowOnLockScreen(View view) {
        ViewGroup.LayoutParams params = view.getRootView().getLayoutParams();
        return params instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) params).flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0;
    }
}
