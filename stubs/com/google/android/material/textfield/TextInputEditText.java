// Stand-in for Material Components' TextInputEditText: a plain EditText, inflated from the app's layouts.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class TextInputEditText extends EditText {
    public TextInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
