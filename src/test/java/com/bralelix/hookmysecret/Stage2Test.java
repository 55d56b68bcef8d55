/*
 * Robolectric tests of Stage 2: the screen will not stay open unless Stage 1 is cleared, a wrong
 * key is rejected with a timing message and counted as an attempt, and the native transform maps
 * each input byte to one byte value.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.bralelix.hookmysecret.nativebridge.NativeBridge;
import com.bralelix.hookmysecret.ui.Stage2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Stage2Test {
    private final SharedPreferences state =
            RuntimeEnvironment.getApplication().getSharedPreferences("challenge_state", Context.MODE_PRIVATE);

    @Test
    public void screenClosesWithoutStage1() {
        // With fresh preferences stage1Passed is unset, so the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(Stage2Activity.class).setup().get().isFinishing());
    }

    @Test
    public void madeUpKeyIsRejectedAndRecorded() {
        state.edit().putBoolean("stage1Passed", true).apply();
        Stage2Activity activity = Robolectric.buildActivity(Stage2Activity.class).setup().get();
        assertFalse(activity.isFinishing());
        ((TextView) activity.findViewById(R.id.encryptInput)).setText("not-the-key-0000");
        activity.findViewById(R.id.encryptButton).performClick();

        String result = ((TextView) activity.findViewById(R.id.encryptOutput)).getText().toString();
        // Only the shape of the message is checked, since the elapsed microseconds vary; the
        // result is also passed as the assertion message so a failure shows it.
        assertTrue(result, result.matches("Stage 2 rejected in \\d+us\\."));
        assertEquals(1, state.getInt("attemptCount", 0));
        assertFalse(state.getBoolean("stage2Passed", false));
    }

    @Test
    public void nativeTransformGivesOneByteValuePerInputByte() {
        // The input mixes two-byte UTF-8 characters with ASCII, so the output length is compared
        // with the UTF-8 byte count, not the char count.
        String input = "clé-ß-0123";
        int[] output = NativeBridge.instance.encryptStage2(input);
        assertEquals(input.getBytes(StandardCharsets.UTF_8).length, output.length);
        for (int value : output) {
            assertTrue(value >= 0 && value <= 255);
        }
        // Changing only the last character must change the output.
        assertFalse(Arrays.equals(output, NativeBridge.instance.encryptStage2("clé-ß-0124")));
    }
}
