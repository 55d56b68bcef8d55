/*
 * Final screen: shows its layout and fills the entry text from a string resource, with no state
 * checks.
 */
package com.bralelix.hookmysecret.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.bralelix.hookmysecret.R;

import base.StageHost;

public final class SuccessActivity extends StageHost {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_success);
        ((TextView) findViewById(R.id.entryText)).setText(R.string.congratulation_helper_text);
    }
}
