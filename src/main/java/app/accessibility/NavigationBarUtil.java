package app.accessibility;

import android.view.Window;

/**
 * Navigation bar helpers.
 */
public abstract class NavigationBarUtil {

    /**
     * Disables the contrast enforcement of the navigation bar.
     *
     * @param window The window to change.
     */
    public static void disableNavigationBarContrastEnforced(Window window) {
        // Window.setNavigationBarContrastEnforced needs API 29, so callers must check the platform
        // version first.
        window.setNavigationBarContrastEnforced(false);
    }
}
