/*
 * Mirrors a lifecycle owner's started state into the registry's shared started flag, so the
 * registry can tell whether its owner is between ON_START and ON_STOP.
 */
package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import runtime.Preconditions;

public final class RestarterLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RestarterLifecycleObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry savedStateRegistry = this.registry;
        Preconditions.checkNotNullParameter(savedStateRegistry, "this$0");
        // Only START and STOP change the flag; every other event leaves it as it was.
        if (event == Lifecycle.Event.ON_START) {
            savedStateRegistry.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedStateRegistry.started = false;
        }
    }
}
