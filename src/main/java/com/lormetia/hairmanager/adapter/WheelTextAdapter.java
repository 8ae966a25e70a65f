/*
 * A numeric wheel adapter that passes its four arguments to the superclass unchanged and then
 * calls the inherited a with 18.
 */
package com.lormetia.hairmanager.adapter;

import android.content.Context;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class WheelTextAdapter extends NumericWheelAdapter {

    public WheelTextAdapter(Context context, int resId, int nItemId, String str) {
        super(context, resId, nItemId, str);

        a(18);
    }
}
