package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * getUniqueId and isTextSelectable both need API 33, so callers must check the platform version
 * first.
 */
public abstract class NodeInfoHelper {

    /**
     * Returns the unique id of the node.
     */
    public static String getNodeUniqueId(AccessibilityNodeInfo info) {
        return info.getUniqueId();
    }

    /**
     * Returns whether the text of the node is selectable.
     */
    public static boolean isNodeTextSelectable(AccessibilityNodeInfo info) {
        return info.isTextSelectable();
    }
}
