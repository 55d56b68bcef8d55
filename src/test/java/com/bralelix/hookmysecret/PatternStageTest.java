/*
 * Robolectric tests of the pattern screen that drive PatternLockView with synthetic touches at
 * cell centres read from its cells list. They cover a wrong pattern being rejected, counted and
 * cleared after a delay, the clear button emptying a half-drawn pattern, and hit testing that
 * selects a cell only within its circle and only once per gesture.
 */
package com.bralelix.hookmysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bralelix.hookmysecret.ui.PatternActivity;
import com.bralelix.hookmysecret.ui.widget.PatternLockView;

import model.PatternCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PatternStageTest {
    private PatternActivity activity;
    private PatternLockView lockView;
    private TextView status;

    @Before
    public void openPatternScreen() {
        activity = Robolectric.buildActivity(PatternActivity.class).setup().get();
        lockView = activity.findViewById(R.id.patternLockView);
        status = activity.findViewById(R.id.patternStatus);
        // Touch points come from cell centres, which are only usable once setup has laid the view
        // out with a non-zero size.
        assertTrue(lockView.getWidth() > 0 && lockView.getHeight() > 0);
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Meta state is 0; obtain takes the event from a pool, so it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        lockView.dispatchTouchEvent(event);
        event.recycle();
    }

    private PatternCell cell(int index) {
        return (PatternCell) lockView.cells.get(index);
    }

    /** Draws through the given cells' centres, lifting the finger at the last one. */
    private void draw(int... cells) {
        touch(MotionEvent.ACTION_DOWN, cell(cells[0]).x, cell(cells[0]).y);
        for (int i = 1; i < cells.length; i++) {
            touch(MotionEvent.ACTION_MOVE, cell(cells[i]).x, cell(cells[i]).y);
        }
        // ACTION_UP ends the gesture, which is when the drawn pattern is checked.
        touch(MotionEvent.ACTION_UP, cell(cells[cells.length - 1]).x, cell(cells[cells.length - 1]).y);
    }

    @Test
    public void wrongPatternIsRejectedRecordedAndClearedAfterTheDelay() {
        draw(0, 1, 2);
        assertEquals("Pattern incorrect.", status.getText().toString());
        int attempts = activity.getSharedPreferences("challenge_state", Context.MODE_PRIVATE).getInt("attemptCount", 0);
        assertEquals(1, attempts);
        assertEquals(Arrays.asList(0, 1, 2), lockView.selectedIndices);

        // The clear delay is 120 ms plus 35 ms per attempt, counting at most 8 attempts: one
        // attempt gives 155 ms, and the longest delay is 400 ms.
        long delay = 120 + 35L * Math.min(attempts, 8);
        // Advancing 1 ms short of the delay leaves all three cells selected; the last millisecond
        // runs the posted clear.
        ShadowLooper.idleMainLooper(delay - 1, TimeUnit.MILLISECONDS);
        assertEquals(3, lockView.selectedIndices.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(lockView.selectedIndices.isEmpty());
    }

    @Test
    public void clearButtonEmptiesTheSelection() {
        touch(MotionEvent.ACTION_DOWN, cell(4).x, cell(4).y);
        touch(MotionEvent.ACTION_MOVE, cell(5).x, cell(5).y);
        activity.findViewById(R.id.clearPatternButton).performClick();
        assertTrue(lockView.selectedIndices.isEmpty());
        assertEquals("Pattern cleared.", status.getText().toString());
    }

    @Test
    public void hitTestSelectsEachCellOnceInsideItsCircleOnly() {
        // The hit radius is one twelfth of the view's smaller side; a point one pixel beyond it,
        // to the right or below the centre, selects nothing.
        float radius = Math.min(lockView.getWidth(), lockView.getHeight()) / 12.0f;
        touch(MotionEvent.ACTION_DOWN, cell(0).x + radius + 1, cell(0).y);
        touch(MotionEvent.ACTION_MOVE, cell(0).x, cell(0).y + radius + 1);
        assertTrue(lockView.selectedIndices.isEmpty());

        // A point exactly on the radius counts as inside; cell 3 is then added, and passing back
        // over cell 0 does not add it again, leaving 0, 3, 1.
        touch(MotionEvent.ACTION_MOVE, cell(0).x + radius, cell(0).y);
        touch(MotionEvent.ACTION_MOVE, cell(3).x, cell(3).y);
        touch(MotionEvent.ACTION_MOVE, cell(0).x, cell(0).y);
        touch(MotionEvent.ACTION_MOVE, cell(1).x, cell(1).y);
        assertEquals(Arrays.asList(0, 3, 1), lockView.selectedIndices);
    }
}
