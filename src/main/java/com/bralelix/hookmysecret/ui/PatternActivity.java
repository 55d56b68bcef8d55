/*
 * Hosts the pattern lock screen: sets a starting prompt, hands each completed pattern to
 * PatternCheckCallback along with the status text and the view, and lets a clear button reset both
 * through PatternClearListener. A new state manager is created on each onCreate before the views
 * are wired.
 */
package com.bralelix.hookmysecret.ui;

import app.ui.handlers.PatternClearListener;
import app.ui.handlers.PatternCheckCallback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.bralelix.hookmysecret.R;
import com.bralelix.hookmysecret.ui.widget.PatternLockView;

import state.AppStateManager;

import base.StageHost;

public final class PatternActivity extends StageHost {
    public static final int initialTab = 0;
    public AppStateManager stateManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pattern);
        this.stateManager = new AppStateManager(this);
        PatternLockView patternLockView = (PatternLockView) findViewById(R.id.patternLockView);
        TextView textView = (TextView) findViewById(R.id.patternStatus);
        textView.setText("Draw a valid pattern to continue.");
        // The callback gets both views so it can react to a finished pattern on this screen.
        patternLockView.setOnPatternComplete(new PatternCheckCallback(this, textView, patternLockView));
        ((MaterialButton) findViewById(R.id.clearPatternButton)).setOnClickListener(new PatternClearListener(patternLockView, textView));
    }
}
