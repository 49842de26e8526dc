/*
 * Pairs an accessibility action object with its integer id and defines one instance for each
 * standard node action. Each constant passes in a ready platform
 * AccessibilityNodeInfo.AccessibilityAction, a value chosen by SDK level, or null. The constructor
 * turns null into a new AccessibilityAction built from the id, so the action field is filled in
 * every case. Equality and hashing look only at that action object. toString turns the id into a
 * readable name through AccessibilityNodeInfoCompat and falls back to the action's label. Only the
 * scroll-to-position and scroll-in-direction constants can be reached from outside the class.
 */
package app.accessibility;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.view.ScrollDirection;

/**
 * Wraps a platform accessibility action together with its action id.
 */
public final class AccessibilityActionCompat {

    /**
     * Typed as Object so a constant can hold whatever its SDK-dependent expression yields, such as
     * the result of ScrollDirection.action(). toString still casts it to
     * AccessibilityNodeInfo.AccessibilityAction. It is never null after construction.
     */
    public final Object action;

    /**
     * Used to look up the symbolic name in toString. It takes no part in equals or hashCode, so
     * two instances with different ids but equal actions compare equal.
     */
    public final int actionId;

    /**
     * The legacy integer-id actions pass null as the action, so the constructor wraps
     * AccessibilityNodeInfo.ACTION_FOCUS in a new unlabeled AccessibilityAction. The trailing null
     * means no argument type is named.
     */
    private static final AccessibilityActionCompat ACTION_FOCUS = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_FOCUS, null);

    private static final AccessibilityActionCompat ACTION_CLEAR_FOCUS = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, null);

    private static final AccessibilityActionCompat ACTION_SELECT = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_SELECT, null);

    private static final AccessibilityActionCompat ACTION_CLEAR_SELECTION =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, null);

    private static final AccessibilityActionCompat ACTION_CLICK = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_CLICK, null);

    private static final AccessibilityActionCompat ACTION_LONG_CLICK =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_LONG_CLICK, null);

    private static final AccessibilityActionCompat ACTION_ACCESSIBILITY_FOCUS =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);

    private static final AccessibilityActionCompat ACTION_CLEAR_ACCESSIBILITY_FOCUS =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);

    /**
     * The movement-by-granularity actions name ScrollActionArguments as their argument type. The
     * HTML element, selection and set-text constants below do the same with their own argument
     * classes.
     */
    private static final AccessibilityActionCompat ACTION_NEXT_AT_MOVEMENT_GRANULARITY =
            new AccessibilityActionCompat(
                    null,
                    /*actionId=*/ AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY,
                    ScrollActionArguments.class);

    private static final AccessibilityActionCompat ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY =
            new AccessibilityActionCompat(
                    null,
                    /*actionId=*/ AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY,
                    ScrollActionArguments.class);

    private static final AccessibilityActionCompat ACTION_NEXT_HTML_ELEMENT =
            new AccessibilityActionCompat(
                    null,
                    /*actionId=*/ AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT,
                    TextActionArguments.class);

    private static final AccessibilityActionCompat ACTION_PREVIOUS_HTML_ELEMENT =
            new AccessibilityActionCompat(
                    null,
                    /*actionId=*/ AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT,
                    TextActionArguments.class);

    private static final AccessibilityActionCompat ACTION_SCROLL_FORWARD =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);

    private static final AccessibilityActionCompat ACTION_SCROLL_BACKWARD =
            new AccessibilityActionCompat(
                    null, /*actionId=*/ AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, null);

    private static final AccessibilityActionCompat ACTION_COPY = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_COPY, null);

    private static final AccessibilityActionCompat ACTION_PASTE = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_PASTE, null);

    private static final AccessibilityActionCompat ACTION_CUT = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_CUT, null);

    private static final AccessibilityActionCompat ACTION_SET_SELECTION =
            new AccessibilityActionCompat(
                    null,
                    /*actionId=*/ AccessibilityNodeInfo.ACTION_SET_SELECTION,
                    SelectionActionArguments.class);

    private static final AccessibilityActionCompat ACTION_EXPAND = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_EXPAND, null);

    private static final AccessibilityActionCompat ACTION_COLLAPSE = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_COLLAPSE, null);

    private static final AccessibilityActionCompat ACTION_DISMISS = new AccessibilityActionCompat(
            null, /*actionId=*/ AccessibilityNodeInfo.ACTION_DISMISS, null);

    private static final AccessibilityActionCompat ACTION_SET_TEXT = new AccessibilityActionCompat(
            null,
            /*actionId=*/ AccessibilityNodeInfo.ACTION_SET_TEXT,
            SetTextActionArguments.class);

    /**
     * From here on the id comes from an android.R.id resource instead of an AccessibilityNodeInfo
     * integer constant. The platform's own AccessibilityAction object is passed in, so the
     * constructor keeps it unchanged.
     */
    private static final AccessibilityActionCompat ACTION_SHOW_ON_SCREEN =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                    android.R.id.accessibilityActionShowOnScreen, null);

    /**
     * Public, unlike most constants here. It names PositionActionArguments as its argument type.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_TO_POSITION =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                    android.R.id.accessibilityActionScrollToPosition,
                    PositionActionArguments.class);

    private static final AccessibilityActionCompat ACTION_SCROLL_UP =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                    android.R.id.accessibilityActionScrollUp, null);

    private static final AccessibilityActionCompat ACTION_SCROLL_LEFT =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                    android.R.id.accessibilityActionScrollLeft, null);

    private static final AccessibilityActionCompat ACTION_SCROLL_DOWN =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                    android.R.id.accessibilityActionScrollDown, null);

    private static final AccessibilityActionCompat ACTION_SCROLL_RIGHT =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                    android.R.id.accessibilityActionScrollRight, null);

    /**
     * Below SDK level Q the platform constant is not referenced and null is passed, so the
     * constructor builds an unlabeled AccessibilityAction from
     * android.R.id.accessibilityActionPageUp. At Q or above the platform's own ACTION_PAGE_UP is
     * kept. For example, on a P device this field holds a new action object, not the platform one.
     * The page-down, page-left and page-right constants repeat the same pattern.
     */
    private static final AccessibilityActionCompat ACTION_PAGE_UP =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP
                            : null, android.R.id.accessibilityActionPageUp, null);

    private static final AccessibilityActionCompat ACTION_PAGE_DOWN =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN
                            : null, android.R.id.accessibilityActionPageDown, null);

    private static final AccessibilityActionCompat ACTION_PAGE_LEFT =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT
                            : null, android.R.id.accessibilityActionPageLeft, null);

    private static final AccessibilityActionCompat ACTION_PAGE_RIGHT =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT
                            : null, android.R.id.accessibilityActionPageRight, null);

    private static final AccessibilityActionCompat ACTION_CONTEXT_CLICK =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                    android.R.id.accessibilityActionContextClick, null);

    /**
     * This constant names ProgressActionArguments as its argument type, and the move-window
     * constant below names WindowActionArguments.
     */
    private static final AccessibilityActionCompat ACTION_SET_PROGRESS =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS,
                    android.R.id.accessibilityActionSetProgress,
                    ProgressActionArguments.class);

    private static final AccessibilityActionCompat ACTION_MOVE_WINDOW =
            new AccessibilityActionCompat(
                    AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW,
                    android.R.id.accessibilityActionMoveWindow,
                    WindowActionArguments.class);

    /**
     * Uses the same SDK guard as the page actions, but at level P. Both tooltip constants share
     * it.
     */
    private static final AccessibilityActionCompat ACTION_SHOW_TOOLTIP =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP
                            : null, android.R.id.accessibilityActionShowTooltip, null);

    private static final AccessibilityActionCompat ACTION_HIDE_TOOLTIP =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP
                            : null, android.R.id.accessibilityActionHideTooltip, null);

    /**
     * Guarded at level R, like the IME-enter constant below. On older levels the constructor
     * builds the action from the resource id.
     */
    private static final AccessibilityActionCompat ACTION_PRESS_AND_HOLD =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD
                            : null, android.R.id.accessibilityActionPressAndHold, null);

    private static final AccessibilityActionCompat ACTION_IME_ENTER =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER
                            : null, android.R.id.accessibilityActionImeEnter, null);

    /**
     * The three drag constants are guarded at S_V2. Below that level each becomes a new
     * AccessibilityAction built from its android.R.id value.
     */
    private static final AccessibilityActionCompat ACTION_DRAG_START =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START
                            : null, android.R.id.accessibilityActionDragStart, null);

    private static final AccessibilityActionCompat ACTION_DRAG_DROP =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP
                            : null, android.R.id.accessibilityActionDragDrop, null);

    private static final AccessibilityActionCompat ACTION_DRAG_CANCEL =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL
                            : null, android.R.id.accessibilityActionDragCancel, null);

    /**
     * Guarded at TIRAMISU. On older levels the constructor again builds an unlabeled action from
     * the resource id.
     */
    private static final AccessibilityActionCompat ACTION_SHOW_TEXT_SUGGESTIONS =
            new AccessibilityActionCompat(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                            ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS
                            : null, android.R.id.accessibilityActionShowTextSuggestions, null);

    /**
     * Public. At UPSIDE_DOWN_CAKE or above the action comes from ScrollDirection.action() rather
     * than a platform constant. Otherwise the constructor replaces the null with an
     * AccessibilityAction built from android.R.id.accessibilityActionScrollInDirection.
     */
    public static final AccessibilityActionCompat ACTION_SCROLL_IN_DIRECTION = new AccessibilityActionCompat(
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    ? ScrollDirection.action()
                    : null,
            android.R.id.accessibilityActionScrollInDirection, null);

    /**
     * Stores the id first and then fills in action, so a caller may pass null to get a default
     * action object for that id.
     */
    public AccessibilityActionCompat(
            Object action, int actionId, Class<?> viewArgumentsClass) {
        this.actionId = actionId;
        // A null action becomes new AccessibilityAction(actionId, null), which has the given id
        // and no label. A non-null action is kept as passed, and its own id is not checked against
        // actionId.
        if (action == null) {
            this.action = new AccessibilityNodeInfo.AccessibilityAction(actionId, null);
        } else {
            this.action = action;
        }
    }

    /**
     * Two wrappers are equal when their action objects are equal by the action's own equals;
     * actionId is not compared. For example, two instances built with a null action and the same
     * id each get a separate AccessibilityAction object, so whether they match depends on
     * AccessibilityAction.equals.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof AccessibilityActionCompat)) {
            return false;
        }
        AccessibilityActionCompat that = (AccessibilityActionCompat) other;
        if (this.action == null) {
            if (that.action != null) {
                return false;
            }
        } else if (!this.action.equals(that.action)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes only the action, matching equals, so instances that compare equal also produce the
     * same hash code.
     */
    @Override
    public int hashCode() {
        if (action != null) {
            return action.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * Builds "AccessibilityActionCompat: " followed by the symbolic name that
     * AccessibilityNodeInfoCompat.actionName returns for actionId.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AccessibilityActionCompat: ");
        String actionSymbolicName =
                AccessibilityNodeInfoCompat.actionName(actionId);
        // When the id has no known name, the wrapped action's label is used instead, if it has
        // one; otherwise the text stays ACTION_UNKNOWN. This step casts action to
        // AccessibilityNodeInfo.AccessibilityAction, so it expects that type.
        if (actionSymbolicName.equals("ACTION_UNKNOWN")) {
            AccessibilityNodeInfo.AccessibilityAction other =
                    (AccessibilityNodeInfo.AccessibilityAction) action;
            if (other.getLabel() != null) {
                actionSymbolicName = other.getLabel().toString();
            }
        }
        sb.append(actionSymbolicName);
        return sb.toString();
    }
}
