/*
 * Carries one AccessibilityNodeInfo, as a NodeProviderHost returns for a virtual view.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public final class NodeInfoHolder {
    public final AccessibilityNodeInfo info;

    public NodeInfoHolder(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
