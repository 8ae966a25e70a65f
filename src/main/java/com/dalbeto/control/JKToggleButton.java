/*
 * Thin subclass of com.zcw.togglebutton's ToggleButton whose constructors pass context, attributes
 * and style straight to the superclass.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;

import com.zcw.togglebutton.ToggleButton;

public class JKToggleButton extends ToggleButton{

    public JKToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public JKToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
