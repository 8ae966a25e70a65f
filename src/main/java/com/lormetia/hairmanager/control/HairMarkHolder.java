/*
 * Shows one key as a text label painted with a given background colour.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_hairmarkholder)
public class HairMarkHolder extends LinearLayout {

    public HairMarkHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.tvKey)
    TextView keyText;

    /**
     * color is a packed ARGB int, as setBackgroundColor expects, not a colour resource id.
     */
    public void bind(String key, int color) {
        keyText.setBackgroundColor(color);
        keyText.setText(key);
    }
}
