/*
 * Supplies saved state to a registry in one of two modes, chosen by the constructor used. Kind 0
 * collects class names in a set and saves them under one key; kind 1 belongs to a stage host and
 * saves an empty bundle.
 */
package app.savedstate;

import android.os.Bundle;

import base.StageHost;

import runtime.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterStateProvider implements SavedStateProvider {
    public final int kind;
    public final Object owner;

    public RestarterStateProvider(StageHost stageHost) {
        this.kind = 1;
        this.owner = stageHost;
    }

    public RestarterStateProvider(SavedStateRegistry savedStateRegistry) {
        this.kind = 0;
        Preconditions.checkNotNullParameter(savedStateRegistry, "registry");
        this.owner = new LinkedHashSet();
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                // The set's insertion order carries into the saved list, and a name added twice
                // appears once.
                bundle.putStringArrayList("classes_to_restore", new ArrayList<>((LinkedHashSet) this.owner));
                return bundle;
            default:
                Bundle emptyBundle = new Bundle();
                ((StageHost) this.owner).getSavedStateRegistry().getClass();
                return emptyBundle;
        }
    }
}
