package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.savedstate.RestarterLifecycleObserver;
import app.savedstate.RestarterStateProvider;
import app.savedstate.SavedStateRegistry;

/**
 * The base of every screen: it runs the screen's saved-state registry, marking it started between
 * onStart and onStop and saving its providers' state with the activity's.
 */
public abstract class StageHost extends Activity {
    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    private final RestarterLifecycleObserver restarterObserver = new RestarterLifecycleObserver(savedStateRegistry);

    protected StageHost() {
        // Both registrations run in the constructor, before any lifecycle callback, so the first
        // save already includes them.
        savedStateRegistry.registerSavedStateProvider("stage_host", new RestarterStateProvider(this));
        // Registers itself under the Restarter's key, saving the classes to restore.
        new RestarterStateProvider(savedStateRegistry);
    }

    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    // The observer reads only the event, so no lifecycle owner is handed to it.
    @Override
    protected void onStart() {
        super.onStart();
        // Runs after super, so started becomes true only once the activity itself has started.
        restarterObserver.onStateChanged(null, Lifecycle.Event.ON_START);
    }

    @Override
    protected void onStop() {
        // Runs before super, so started is already false while the activity finishes stopping.
        restarterObserver.onStateChanged(null, Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so the providers' bundles go beside the activity's own state. A
        // provider key equal to one that super wrote replaces that entry.
        savedStateRegistry.saveState(outState);
    }
}
