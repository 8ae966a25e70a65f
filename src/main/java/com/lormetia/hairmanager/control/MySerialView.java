/*
 * Shows one VIP activation code record with a numbered title and a toggle that reveals or masks
 * the code. The record's bShow flag holds that state. bind redraws whatever state the record last
 * had, and onToggleClick flips the flag in place on the record.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMSerialRecordData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_myserialholder)
public class MySerialView extends LinearLayout
{

    @ViewById(R.id.tvCode)
    TextView codeText;
    private HMSerialRecordData record;

    @ViewById(R.id.tvTitle)
    TextView titleText;

    @ViewById(R.id.jkivShow)
    JKImageView showToggle;

    public MySerialView(Context context)
    {
        super(context);
    }

    @AfterViews
    void initViews()
    {
    }

    public void bind(HMSerialRecordData recordData, int position)
    {
        this.record = recordData;
        // The shown number is the position plus one, so position 0 is titled 1.
        this.titleText.setText(position + 1 + ". VIP激活码");
        if (recordData.bShow)
        {
            this.codeText.setText(recordData.code);
            this.showToggle.setSelected(true);
            return;
        }
        this.showToggle.setSelected(false);
        // Masking keeps all but the last four characters and appends four asterisks, so ABCD5678
        // shows as ABCD****. The code needs at least four characters.
        String str = recordData.code.substring(0, -4 + recordData.code.length());
        this.codeText.setText(str + "****");
    }

    @Click({R.id.jkivShow})
    void onToggleClick()
    {
        // The new state is written back to the record so a later bind shows the same masking.
        if (this.record.bShow)
        {
            this.record.bShow = false;
            this.showToggle.setSelected(false);
            String str = this.record.code.substring(0, -4 + this.record.code.length());
            this.codeText.setText(str + "****");
            return;
        }
        this.record.bShow = true;
        this.showToggle.setSelected(true);
        this.codeText.setText(this.record.code);
    }
}
