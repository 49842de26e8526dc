/*
 * A clickable text span that forwards a tap as an accessibility action on its owning node. It
 * bundles its own span id under ACCESSIBILITY_CLICKABLE_SPAN_ID and calls performAction on
 * owner.delegate with the stored actionId.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int accessibilityId;
    public final AccessibilityNodeInfoCompat owner;
    public final int actionId;

    public AccessibilitySpan(int accessibilityId, AccessibilityNodeInfoCompat owner, int actionId) {
        this.accessibilityId = accessibilityId;
        this.owner = owner;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", accessibilityId);
        owner.delegate.performAction(actionId, args);
    }
}
