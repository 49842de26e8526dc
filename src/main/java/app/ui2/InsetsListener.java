/*
 * Applies window insets to the activity's layout on API 30 and above, where the typed WindowInsets
 * API exists; older versions get the insets back untouched. It stores the system bar and cutout
 * top and bottom and the keyboard height on the activity, then pads the main column and the tab
 * bar. Finally it runs the activity's onShown and sheet callbacks, if set, so they can respond to
 * the new values. The insets are returned unconsumed.
 */
package app.ui2;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import diy.nexushub.agentsmd.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public InsetsListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        boolean z;
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        if (Build.VERSION.SDK_INT >= 30) {
            Insets insets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
            Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
            MainActivity mainActivity = this.activity;
            mainActivity.topInset = insets.top;
            mainActivity.bottomInset = insets.bottom;
            int i = windowInsets.getInsets(WindowInsets.Type.ime()).bottom;
            mainActivity.reserved = i;
            // The keyboard counts as open only when its inset exceeds the navigation bar's; e.g.
            // bottom 48 and ime 800 give column bottom padding 800 and tab bar 0, while ime 0
            // gives column 0 and tab bar 48.
            if (i > mainActivity.bottomInset) {
                z = true;
            } else {
                z = false;
            }
            View view2 = mainActivity.column;
            if (view2 != null) {
                view2.setPadding(insets.left, insets.top, insets.right, z ? mainActivity.reserved : 0);
                View view3 = mainActivity.tabBar;
                if (view3 != null) {
                    view3.setPadding(0, 0, 0, z ? 0 : mainActivity.bottomInset);
                    Function0<Object> task = mainActivity.onShown;
                    if (task != null) {
                        task.invoke();
                    }
                    Function0<Object> task2 = mainActivity.sheet;
                    if (task2 != null) {
                        task2.invoke();
                        return windowInsets;
                    }
                    return windowInsets;
                }
                Intrinsics.throwUninitializedPropertyAccessException("bar");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("column");
            throw null;
        }
        return windowInsets;
    }
}
