package runnables;

import com.bralelix.hookmysecret.ui.widget.PatternLockView;

/**
 * A task posted for later; the mode says what it does to its target. Mode 5 clears the pattern
 * drawn on a PatternLockView and redraws it, so the user can try again.
 */
public final class DelayedRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DelayedRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // Every mode other than 5 does nothing.
        switch (mode) {
            case 5:
                // Mode 5 needs a PatternLockView target; any other type throws ClassCastException.
                PatternLockView patternView = (PatternLockView) target;
                patternView.selectedIndices.clear();
                // Redraws so that the cleared selection disappears from the screen.
                patternView.invalidate();
                break;
        }
    }
}
