package app.view;

import android.view.accessibility.AccessibilityNodeInfo;

/** The platform's scroll-in-direction action, which exists from UPSIDE_DOWN_CAKE on. */
public final class ScrollDirection {
    private ScrollDirection() {
    }

    public static AccessibilityNodeInfo.AccessibilityAction action() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
