/*
 * Click handler for MainActivity whose mode picks the action. Mode 0 opens PatternActivity. Any
 * other mode clears the state manager's preferences and then refreshes the status text from it.
 * For non-zero modes the activity's stateManager must already be set, or an uninitialised-property
 * error is thrown.
 */
package app.ui.handlers;

import runtime.Preconditions;
import state.AppStateManager;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralelix.hookmysecret.R;
import com.bralelix.hookmysecret.ui.MainActivity;
import com.bralelix.hookmysecret.ui.PatternActivity;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * 0 selects navigation; every other value selects the reset.
     */
    public final int mode;
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Preconditions.checkNotNullParameter(activity, "this$0");
                activity.startActivity(new Intent(activity, PatternActivity.class));
                break;
            default:
                Preconditions.checkNotNullParameter(activity, "this$0");
                AppStateManager stateManager = activity.stateManager;
                if (stateManager == null) {
                    Preconditions.throwUninitialized("stateManager");
                    // Reached only if throwUninitialized returns; the throw ends this path either
                    // way.
                    throw null;
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so reads through the same prefs object already see the cleared
                // state.
                stateManager.prefs.edit().clear().apply();
                TextView statusView = (TextView) activity.findViewById(R.id.statusText);
                // stateManager is read from the activity again before building the status text.
                stateManager = activity.stateManager;
                if (stateManager != null) {
                    statusView.setText(stateManager.getStatusText());
                } else {
                    Preconditions.throwUninitialized("stateManager");
                    throw null;
                }
                break;
        }
    }

    public MenuClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
