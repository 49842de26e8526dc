/*
 * Robolectric tests for the accessibility wrappers: how action objects compare, hash and print,
 * how a clickable span's click reaches its node, and the node and window helper calls.
 */
package app.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    @Test
    public void actionsCompareByActionAndNameThemselves() {
        // Both actions are built separately with a null wrapped action, so equality and the hash
        // code must come from the action id rather than object identity.
        AccessibilityActionCompat click = new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CLICK, null);
        AccessibilityActionCompat again = new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_CLICK, null);
        assertEquals(click, again);
        assertEquals(click.hashCode(), again.hashCode());
        // A different id must break equality.
        assertNotEquals(click, new AccessibilityActionCompat(null, AccessibilityNodeInfo.ACTION_COPY, null));
        // A standard action prints as its constant name after the class name.
        assertEquals("AccessibilityActionCompat: ACTION_CLICK", click.toString());
        assertEquals("AccessibilityActionCompat: ACTION_SCROLL_IN_DIRECTION",
                AccessibilityActionCompat.ACTION_SCROLL_IN_DIRECTION.toString());

        int custom = 0x7f0a0001;
        // A custom id has no constant name, so the label of the wrapped AccessibilityAction is
        // printed instead.
        assertEquals("AccessibilityActionCompat: Archive",
                new AccessibilityActionCompat(new AccessibilityAction(custom, "Archive"), custom, null).toString());
    }

    @Test
    public void spanClickPerformsItsActionWithTheSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // A null view is passed to onClick, so the click must not touch the view. It acts only
        // through the wrapped node, with 7 as the span id and 0x7f0a0002 as the action.
        new AccessibilitySpan(7, new AccessibilityNodeInfoCompat(node), 0x7f0a0002).onClick(null);
        // The Robolectric shadow records each performAction call with its Bundle. Entry 0 is the
        // single call made by the click.
        Pair<Integer, Bundle> performed = shadowOf(node).getPerformedActionsWithArgs().get(0);
        assertEquals(0x7f0a0002, (int) performed.first);
        assertEquals(7, performed.second.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void nodeAndWindowHelpers() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setUniqueId("row-3");
        node.setTextSelectable(true);
        assertEquals("row-3", NodeInfoHelper.getNodeUniqueId(node));
        assertTrue(NodeInfoHelper.isNodeTextSelectable(node));

        Window window = Robolectric.buildActivity(Activity.class).setup().get().getWindow();
        // Contrast is switched on first, so the false read afterwards can only come from the
        // helper turning it off.
        window.setNavigationBarContrastEnforced(true);
        NavigationBarUtil.disableNavigationBarContrastEnforced(window);
        assertFalse(window.isNavigationBarContrastEnforced());
    }
}
