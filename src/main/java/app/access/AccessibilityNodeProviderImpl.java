/*
 * Adapts the platform AccessibilityNodeProvider callbacks to a HostViewHelper. Node creation and
 * focus lookup come back wrapped in ActionNames and are unwrapped to their nodeInfo here. Actions
 * are forwarded unchanged.
 */
package app.access;

import app.compat.HostViewHelper;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class AccessibilityNodeProviderImpl extends AccessibilityNodeProvider {
    public final HostViewHelper host;

    public AccessibilityNodeProviderImpl(HostViewHelper hostViewHelper) {
        this.host = hostViewHelper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // A null from the host means it has no node for this virtual id, and null is passed on to
        // the framework.
        ActionNames node = this.host.createNodeInfo(virtualViewId);
        if (node == null) {
            return null;
        }
        return node.nodeInfo;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String str, int virtualViewId) {
        // The only effect of getClass is to throw NullPointerException if host is null. Text
        // search never finds anything.
        this.host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        ActionNames node = this.host.findFocusedNode(focus);
        if (node == null) {
            return null;
        }
        return node.nodeInfo;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        // The host decides the action, and its boolean result goes straight back to the framework.
        return this.host.performNodeAction(virtualViewId, action, bundle);
    }
}
