/*
 * Shows one VIP code row, numbered from the index given to setData, with the code's last four
 * characters masked until the eye icon is toggled. The shown-or-masked choice lives in the data
 * object's bShow flag, so it carries over when the same record is bound again.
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
public class MySerialHolder extends LinearLayout
{
    @ViewById(R.id.tvCode) TextView codeText;
    @ViewById(R.id.tvTitle) TextView titleText;
    @ViewById(R.id.jkivShow) JKImageView showImage;

    private HMSerialRecordData serialData;

    public MySerialHolder(Context context)
    {
        super(context);
    }

    @AfterViews
    void initViews()
    {
    }

    @Click(R.id.jkivShow)
    void onShowClick()
    {
        // Needs setData to have run first, since serialData is read here.
        if (serialData.bShow)
        {
            serialData.bShow    = false;
            showImage.setSelected(false);
            // Masking keeps all but the last four characters, so ABCD12345678 shows as
            // ABCD1234****; a code shorter than four characters makes substring throw.
            String s   = serialData.code.substring(0, serialData.code.length() - 4);
            codeText.setText(s+"****");
        }
        else
        {
            serialData.bShow = true;
            showImage.setSelected(true);
            codeText.setText(serialData.code);
        }
    }

    public void setData(HMSerialRecordData data, int index)
    {
        serialData = data;
        // index is zero-based, so index 0 is titled 1.
        titleText.setText((index+1)+". VIP特权码");
        if (data.bShow)
        {
            codeText.setText(data.code);
            showImage.setSelected(true);
        }
        else
        {
            showImage.setSelected(false);
            String s = data.code.substring(0, data.code.length() - 4);
            codeText.setText(s + "****");
        }
    }
}
