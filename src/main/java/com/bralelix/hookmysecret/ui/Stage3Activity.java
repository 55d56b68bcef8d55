/*
 * Final verification screen: builds the state manager and an EmojiInitializer kept as verifier,
 * then gates the verify button on the stage2Passed preference. Without it the hint says why and
 * the button is disabled; with it, StageSubmitListener in mode 1 handles submits using the flag
 * input and the result view.
 */
package com.bralelix.hookmysecret.ui;

import app.emoji.EmojiInitializer;

import app.ui.handlers.StageSubmitListener;

import runtime.Preconditions;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bralelix.hookmysecret.R;

import state.AppStateManager;

import base.StageHost;

public final class Stage3Activity extends StageHost {
    public static final int initialTab;
    public AppStateManager stateManager;
    public EmojiInitializer verifier;

    static {
        initialTab = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stage3);
        this.stateManager = new AppStateManager(this);
        // Created before the gate check, so it exists even when the button ends up disabled.
        this.verifier = new EmojiInitializer(this, 0);
        TextView textView = (TextView) findViewById(R.id.stageHint);
        TextInputEditText textInputEditText = (TextInputEditText) findViewById(R.id.flagInput);
        MaterialButton materialButton = (MaterialButton) findViewById(R.id.verifyButton);
        TextView resultView = (TextView) findViewById(R.id.verifyResult);
        AppStateManager appStateManager = this.stateManager;
        if (appStateManager == null) {
            Preconditions.throwUninitialized("stateManager");
            throw null;
        }
        // A missing stage2Passed key reads as false, so a fresh install lands in the disabled
        // branch.
        if (!appStateManager.prefs.getBoolean("stage2Passed", false)) {
            textView.setText("Stage 2 has not been cleared. Final verification remains unavailable.");
            materialButton.setEnabled(false);
        } else {
            materialButton.setOnClickListener(new StageSubmitListener(textInputEditText, this, resultView, 1));
        }
    }
}
