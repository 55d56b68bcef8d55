package nodes;

import android.os.Bundle;

import app.accessibility.NodeInfoHolder;

/**
 * The view that serves a node provider's virtual views; a null holder means no such node.
 */
public interface NodeProviderHost {
    NodeInfoHolder createNodeInfo(int virtualViewId);

    NodeInfoHolder findFocus(int focusType);

    /**
     * Returns whether the action was handled. The arguments may be null.
     */
    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
