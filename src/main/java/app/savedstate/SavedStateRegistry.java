package app.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The providers of one screen's saved state, each under its key.
 */
public final class SavedStateRegistry {
    /** True between the screen's start and stop. */
    public boolean started;
    /**
     * A LinkedHashMap, so saveState writes the bundles in registration order.
     */
    private final Map<String, SavedStateProvider> providers = new LinkedHashMap<>();

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // Registering a key again replaces the earlier provider under that key.
        providers.put(key, provider);
    }

    /**
     * Puts each registered provider's bundle into the screen's saved state, under the provider's key.
     */
    public void saveState(Bundle outState) {
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }
}
