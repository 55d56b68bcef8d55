package state;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress through the stages, kept in the "challenge_state" preferences.
 */
public final class AppStateManager {
    public final SharedPreferences prefs;

    public AppStateManager(Context context) {
        this.prefs = context.getSharedPreferences("challenge_state", Context.MODE_PRIVATE);
    }

    /**
     * Records an attempt: the input given and one more attempt in attemptCount.
     */
    public void recordInput(String input) {
        // A missing count reads as 0, so the first attempt stores 1. apply() updates the in-memory
        // preferences at once and writes them to disk later.
        prefs.edit()
                .putString("lastInput", input)
                .putInt("attemptCount", prefs.getInt("attemptCount", 0) + 1)
                .apply();
    }

    public String getStatusText() {
        // Missing keys read as locked. For example: "Stage 1: cleared | Stage 2: locked | Stage 3:
        // locked".
        return "Stage 1: " + stageState("stage1Passed")
                + " | Stage 2: " + stageState("stage2Passed")
                + " | Stage 3: " + stageState("stage3Passed");
    }

    private String stageState(String key) {
        return prefs.getBoolean(key, false) ? "cleared" : "locked";
    }
}
