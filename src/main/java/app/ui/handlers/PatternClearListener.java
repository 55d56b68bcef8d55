/*
 * Click handler that empties the pattern view's selected indices, redraws the view and reports the
 * reset in the status text.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.bralelix.hookmysecret.ui.widget.PatternLockView;

public final class PatternClearListener implements View.OnClickListener {
    public final PatternLockView patternView;
    public final TextView statusView;

    @Override
    public final void onClick(View view) {
        PatternLockView lockView = this.patternView;
        lockView.selectedIndices.clear();
        // invalidate schedules a redraw so the cleared selection also disappears from the screen.
        lockView.invalidate();
        statusView.setText("Pattern cleared.");
    }

    public PatternClearListener(PatternLockView patternLockView, TextView textView) {
        patternView = patternLockView;
        statusView = textView;
    }
}
