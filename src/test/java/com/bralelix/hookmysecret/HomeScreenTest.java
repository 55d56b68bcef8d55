/*
 * Robolectric tests of the home and success screens: the status line built from the
 * challenge_state preferences, the config database made when the home screen starts, and the start
 * and reset buttons. Expected status text is recomputed with AppStateManager rather than written
 * out, so the tests follow its wording, and state changes are made straight in the preferences
 * file before the screen is asked to show them.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bralelix.hookmysecret.ui.MainActivity;
import com.bralelix.hookmysecret.ui.PatternActivity;
import com.bralelix.hookmysecret.ui.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import state.AppStateManager;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file AppStateManager reads, so edits made here are seen by the screen.
     */
    private final SharedPreferences state = context.getSharedPreferences("challenge_state", Context.MODE_PRIVATE);

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeScreenCreatesConfigDatabaseAndShowsStatusAfresh() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(new AppStateManager(activity).getStatusText(), text(activity, R.id.statusText));

        // A read-only open fails unless the screen has already created config.db by the end of
        // setup.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("config.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT k FROM app_cfg ORDER BY k", null)) {
            StringBuilder keys = new StringBuilder();
            while (cursor.moveToNext()) {
                keys.append(cursor.getString(0)).append(' ');
            }
            // ORDER BY k fixes the key order; each key is followed by one space, hence the
            // trailing space.
            assertEquals("stage3_iv theme version welcome_text ", keys.toString());
        } finally {
            db.close();
        }

        String before = text(activity, R.id.statusText);
        state.edit().putBoolean("stage1Passed", true).apply();
        // Pausing and resuming must re-read the preferences: the status has to differ from what
        // setup showed and match a fresh AppStateManager's text.
        controller.pause().resume();
        String after = text(activity, R.id.statusText);
        assertFalse(before.equals(after));
        assertEquals(new AppStateManager(activity).getStatusText(), after);
    }

    @Test
    public void startButtonOpensPatternScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.startButton).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resetButtonClearsProgressAndShowsClearedStatus() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The status shown before any progress is what reset has to bring back.
        String cleared = text(activity, R.id.statusText);
        state.edit().putBoolean("stage1Passed", true).putBoolean("stage2Passed", true)
                .putString("stage2Key", "made-up").putInt("attemptCount", 4).apply();
        activity.findViewById(R.id.resetButton).performClick();
        // Reset must remove every key, including ones the status never shows, such as stage2Key
        // and attemptCount.
        assertTrue(state.getAll().isEmpty());
        assertEquals(cleared, text(activity, R.id.statusText));
    }

    @Test
    public void successScreenShowsCongratulation() {
        SuccessActivity activity = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        // The success screen's entry text comes from the congratulation string resource.
        assertEquals(activity.getString(R.string.congratulation_helper_text), text(activity, R.id.entryText));
    }
}
