// Stand-in for Material Components' MaterialButton: a plain Button, inflated from the app's layouts.
package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    /**
     * Material Components applies its materialButtonStyle default here; this stub keeps the plain
     * Button style.
     */
    public MaterialButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
