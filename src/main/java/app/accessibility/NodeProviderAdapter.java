/*
 * Adapts the platform AccessibilityNodeProvider to a NodeProviderHost. Node creation, focus lookup
 * and actions are forwarded to the host, and the NodeInfoHolder the host returns is unwrapped to
 * its AccessibilityNodeInfo. Text search is not forwarded.
 */
package app.accessibility;

import nodes.NodeProviderHost;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public class NodeProviderAdapter extends AccessibilityNodeProvider {
    /**
     * Set once in the constructor and read by every override, including those of subclasses.
     */
    public final NodeProviderHost host;

    public NodeProviderAdapter(NodeProviderHost host) {
        this.host = host;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfoHolder nodeInfo = this.host.createNodeInfo(virtualViewId);
        // A null holder from the host is passed on as a null node rather than dereferenced.
        return nodeInfo == null ? null : nodeInfo.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Only forces a null check on host; the search itself returns null for every text and view
        // id.
        host.getClass();
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focusType) {
        NodeInfoHolder focused = this.host.findFocus(focusType);
        return focused == null ? null : focused.info;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The host's boolean is returned as the action's handled result without change.
        return this.host.performAction(virtualViewId, action, arguments);
    }
}
