/*
 * Shows one line of text coloured by its position. The text field is filled by
 * SerialNumberHolder_.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_serialnumberholder)
public class SerialNumberHolder extends LinearLayout
{
    @ViewById(R.id.tvText)
    TextView text;
    public SerialNumberHolder(Context context)
    {
        super(context);
    }

    /**
     * Index 0 gets the opaque ARGB colour 0xffeb6573 and every other index gets gray, so only the
     * first entry stands out.
     */
    public void setTextAndColor(String title, int nIndex)
    {
        text.setText(title);
        if(nIndex == 0)
            text.setTextColor(0xffeb6573);
        else
            text.setTextColor(Color.GRAY);
    }
}
