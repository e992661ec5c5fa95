package app.access;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Kept apart so that the API 34 constant is only touched on API 34 and above.
 */
public final class ScrollInDirectionAction {
    public static AccessibilityNodeInfo.AccessibilityAction action() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
