/*
 * Second stage screen, reachable only after stage one: it checks the stage1Passed preference and
 * closes itself if that is unset, else it wires the encrypt button to StageSubmitListener in mode
 * 0 with the input and output views.
 */
package com.bralelix.hookmysecret.ui;

import app.ui.handlers.StageSubmitListener;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.bralelix.hookmysecret.R;

import state.AppStateManager;

import base.StageHost;

public final class Stage2Activity extends StageHost {
    public static final int initialTab;
    public AppStateManager stateManager;

    static {
        initialTab = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_stage2);
        AppStateManager appStateManager = new AppStateManager(this);
        this.stateManager = appStateManager;
        // A missing key counts as not passed; returning right after finish keeps the views from
        // being looked up or wired.
        if (!appStateManager.prefs.getBoolean("stage1Passed", false)) {
            finish();
            return;
        }
        TextInputEditText textInputEditText = (TextInputEditText) findViewById(R.id.encryptInput);
        MaterialButton materialButton = (MaterialButton) findViewById(R.id.encryptButton);
        TextView textView = (TextView) findViewById(R.id.encryptOutput);
        // Placeholder output shown until the first submit.
        textView.setText("Native encryptor ready.");
        materialButton.setOnClickListener(new StageSubmitListener(textInputEditText, this, textView, 0));
    }
}
