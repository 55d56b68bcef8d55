package app.savedstate;

import android.os.Bundle;

/**
 * Gives the state to keep when its screen saves its own.
 */
public interface SavedStateProvider {
    /**
     * Called on each save. The returned bundle is stored under this provider's key in the
     * registry.
     */
    Bundle saveState();
}
