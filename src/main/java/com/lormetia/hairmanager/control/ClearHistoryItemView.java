/*
 * Shows a single line of text in a row; ClearHistoryItemInflater fills textView after inflating
 * the layout.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_clearhistoryholder)
public class ClearHistoryItemView extends LinearLayout
{
    @ViewById(R.id.tvText)
    TextView textView;

    @AfterViews
    void afterViews()
    {
    }

    public ClearHistoryItemView(Context context)
    {
        super(context);
    }

    /**
     * textView must be injected before this is called, so the instance has to come from
     * ClearHistoryItemInflater.create.
     */
    public void setMessage(String strMessage)
    {
        textView.setText(strMessage);
    }
}
