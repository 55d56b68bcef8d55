/*
 * Main menu screen: builds the state manager, prepares the database, shows AppStateManager's
 * status text and wires two menu buttons to one listener type, told apart by 0 and 1. onResume
 * reads the status again, so it reflects progress made on other screens.
 */
package com.bralelix.hookmysecret.ui;

import app.storage.ConfigDatabaseHelper;

import runtime.Preconditions;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.bralelix.hookmysecret.R;

import app.ui.handlers.MenuClickListener;

import state.AppStateManager;

import base.StageHost;

public final class MainActivity extends StageHost {
    public static final int initialTab;
    public AppStateManager stateManager;

    static {
        initialTab = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        this.stateManager = new AppStateManager(this);
        // The database is opened once for writing and closed straight away; no handle is kept
        // here.
        new ConfigDatabaseHelper(this).getWritableDatabase().close();
        TextView statusText = (TextView) findViewById(R.id.statusText);
        AppStateManager appStateManager = this.stateManager;
        // Guards against a missing stateManager; either the helper or the throw null ends the
        // method with an exception.
        if (appStateManager == null) {
            Preconditions.throwUninitialized("stateManager");
            throw null;
        }
        statusText.setText(appStateManager.getStatusText());
        ((MaterialButton) findViewById(R.id.startButton)).setOnClickListener(new MenuClickListener(this, 0));
        ((MaterialButton) findViewById(R.id.resetButton)).setOnClickListener(new MenuClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        TextView statusText = (TextView) findViewById(R.id.statusText);
        AppStateManager appStateManager = this.stateManager;
        if (appStateManager == null) {
            Preconditions.throwUninitialized("stateManager");
            throw null;
        }
        statusText.setText(appStateManager.getStatusText());
    }
}
