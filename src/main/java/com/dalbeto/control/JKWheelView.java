/*
 * Subclass of kankan's WheelView that adds no behavior; its three constructors forward context,
 * attributes and style unchanged.
 */
package com.dalbeto.control;

import android.content.Context;
import android.util.AttributeSet;

import kankan.wheel.widget.WheelView;

public class JKWheelView extends WheelView{
    public JKWheelView(Context context) {
        super(context);
    }

    public JKWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JKWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
