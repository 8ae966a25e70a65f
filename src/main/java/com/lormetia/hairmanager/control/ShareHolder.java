/*
 * Shows one share option as an icon and a name taken from an HMShareIconData.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMShareIconData;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_shareholder)
public class ShareHolder extends LinearLayout
{
    @ViewById(R.id.jkivIcon)
    JKImageView icon;
    @ViewById(R.id.tvShareText)
    TextView shareText;

    public ShareHolder(Context context)
    {
        super(context);
    }

    /**
     * nResourceID must be a drawable resource id, and both views must already have been looked up
     * by ShareHolder_.
     */
    public void bind(HMShareIconData data)
    {
        icon.setImageResource(data.nResourceID);
        shareText.setText(data.tName);
    }
}
