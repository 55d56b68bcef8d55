/*
 * Node provider that keeps all of NodeProviderAdapter's forwarding to the host, and answers
 * extra-data requests without writing anything into the node info.
 */
package app.accessibility;

import nodes.NodeProviderHost;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataNodeProvider extends NodeProviderAdapter {
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // Dereferencing host throws a NullPointerException if it is null; info and arguments are
        // left untouched.
        this.host.getClass();
    }

    public ExtraDataNodeProvider(NodeProviderHost host) {
        super(host);
    }
}
