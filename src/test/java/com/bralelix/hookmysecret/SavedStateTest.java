/*
 * Checks on the success screen that the saved-state registry follows the activity's started state,
 * and that saving instance state writes both a Restarter bundle and the stage_host bundle.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bralelix.hookmysecret.ui.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.savedstate.SavedStateRegistry;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    @Test
    public void registryFollowsTheScreenAndSavesItsProviders() {
        ActivityController<SuccessActivity> controller = Robolectric.buildActivity(SuccessActivity.class).create();
        SavedStateRegistry registry = controller.get().getSavedStateRegistry();
        // After create alone the registry is not started; it becomes true at start and false again
        // once stop runs.
        assertFalse(registry.started);
        controller.start();
        assertTrue(registry.started);
        controller.resume().pause().stop();
        assertFalse(registry.started);

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Bundle restarter = saved.getBundle("androidx.savedstate.Restarter");
        assertNotNull(restarter);
        // No class was registered for restoring, so the Restarter's list is present but empty.
        assertTrue(restarter.getStringArrayList("classes_to_restore").isEmpty());
        assertNotNull(saved.getBundle("stage_host"));
    }
}
