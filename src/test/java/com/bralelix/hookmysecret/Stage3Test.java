/*
 * Robolectric tests of Stage 3's final verification: the verify button stays disabled without
 * Stage 2, a wrong flag gets the same mismatch message under several stored keys and is counted as
 * an attempt, and config.db is closed again after each submission.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.bralelix.hookmysecret.ui.Stage3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Stage3Test {
    private final SharedPreferences state =
            RuntimeEnvironment.getApplication().getSharedPreferences("challenge_state", Context.MODE_PRIVATE);

    /** Opens Stage 3 behind the Stage 2 check with the given stored key, submits a made-up flag. */
    private String verify(String storedKey) {
        // Stage 2's pass flag and key are written before the activity is built, so the screen
        // reads them during setup.
        state.edit().putBoolean("stage2Passed", true).putString("stage2Key", storedKey).apply();
        Stage3Activity activity = Robolectric.buildActivity(Stage3Activity.class).setup().get();
        ((TextView) activity.findViewById(R.id.flagInput)).setText("FLAG{made-up}");
        activity.findViewById(R.id.verifyButton).performClick();
        return ((TextView) activity.findViewById(R.id.verifyResult)).getText().toString();
    }

    @Test
    public void verifyIsUnavailableWithoutStage2() {
        Stage3Activity activity = Robolectric.buildActivity(Stage3Activity.class).setup().get();
        assertEquals("Stage 2 has not been cleared. Final verification remains unavailable.",
                ((TextView) activity.findViewById(R.id.stageHint)).getText().toString());
        assertFalse(activity.findViewById(R.id.verifyButton).isEnabled());
    }

    @Test
    public void madeUpFlagGivesCipherMismatchAndIsRecorded() {
        assertEquals("Cipher mismatch.", verify("madeupkey0123456"));
        assertEquals(1, state.getInt("attemptCount", 0));
        assertFalse(state.getBoolean("stage3Passed", false));
    }

    @Test
    public void blankOrWrongLengthKeyGivesCipherMismatch() {
        // A blank key and one shorter than 16 characters must give the same mismatch message as a
        // wrong 16-character key, not a different error.
        assertEquals("Cipher mismatch.", verify("   "));
        assertEquals("Cipher mismatch.", verify("short-key-123"));
    }

    @Test
    public void eachSubmitClosesTheConfigDatabase() throws Exception {
        verify("madeupkey0123456");
        // getActiveDatabases is a non-public static method of SQLiteDatabase, reached by
        // reflection to list the databases still registered as active.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        for (SQLiteDatabase db : (List<SQLiteDatabase>) active.invoke(null)) {
            // Any open database whose path ends in config.db fails the test, with its path as the
            // message.
            assertFalse(db.getPath(), db.isOpen() && db.getPath().endsWith("config.db"));
        }
    }
}
