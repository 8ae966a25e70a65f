/*
 * Displays one exchange record as a row and opens its detail screen. bind() keeps the record and
 * fills the remark, amount, type label and time. onDetailClick() copies the record's codes into
 * parallel lists and starts HMSendSerialResultActivity_ from the current activity. bind() must run
 * before the detail area is clicked, since the click reads the stored record.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMSendSerialResultActivity_;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_serialholder)
public class SerialHolder2
        extends LinearLayout
{
    @ViewById(R.id.jktvRemark)
    JKTextView remark;
    @ViewById(R.id.jktvTime)
    JKTextView time;
    @ViewById(R.id.tvNum)
    TextView num;
    @ViewById(R.id.tvType)
    TextView type;

    /**
     * Set by bind() and read by onDetailClick().
     */
    private HMExchangeRecordData record;
    public SerialHolder2(Context context)
    {
        super(context);
    }
    @AfterViews
    void initViews()
    {
    }
    @Click(R.id.vlDetail)
    void onDetailClick()
    {
        // Nothing happens when there is no current activity to start the detail screen from.
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if(activity != null)
        {
            // CardList and Used are parallel lists, with entry i of each taken from the same
            // code_list element. Both stay empty when code_list is null.
            ArrayList<String> CardList = new ArrayList<>();
            ArrayList<Integer> Used = new ArrayList<>();
            if(record.code_list != null)
            {
                for (int i = 0; i < record.code_list.size(); ++i)
                {
                    CardList.add(record.code_list.get(i).code);
                    Used.add(record.code_list.get(i).used);
                }
            }
            // ShowTips is false here, and the other extras carry the record's recipient, count,
            // codes, usage flags, remark, share link and id.
            Intent intent = new Intent(activity, HMSendSerialResultActivity_.class);
            intent.putExtra("ShowTips", false);
            intent.putExtra("Phone", record.to_mobile);
            intent.putExtra("Name", record.to_nickname);
            intent.putExtra("CardNum", record.num);
            intent.putExtra("CardList", CardList);
            intent.putExtra("Used", Used);
            intent.putExtra("Remark", record.remark);
            intent.putExtra("ShareUrl", record.code_url);
            intent.putExtra("ID", record.id);
            activity.StartActivity(intent);
        }
    }
    public void bind(HMExchangeRecordData data, int nIndex)
    {
        record = data;
        remark.setText(data.description);
        // A count of zero shows the activation-code label with the first code instead of a number,
        // or only the label when there are no codes.
        if(JKConvert.toInt(data.num) == 0)
            num.setText("激活码:" + (data.code_list != null && data.code_list.size()>0?data.code_list.get(0).code:""));
        else
            num.setText(data.num);
        // The sign of num picks the label and background. "5" gives 收 with the income shape, "0"
        // gives 用 with the usage shape, and "-3" gives 支 with the payment shape.
        if(JKConvert.toInt(data.num) > 0)
        {
            type.setText("收");
            type.setBackgroundResource(R.drawable.hairmanager_shape_cardincometypebg);
        }
        else if(JKConvert.toInt(data.num) == 0)
        {
            type.setText("用");
            type.setBackgroundResource(R.drawable.hairmanager_shape_cardusetypebg);
        }
        else
        {
            type.setText("支");
            type.setBackgroundResource(R.drawable.hairmanager_shape_cardpaymenttypebg);
        }
        // create_time is in seconds, and multiplying by the long 1000l gives milliseconds in long
        // arithmetic. For example, 1500000000 becomes 1500000000000 without int overflow.
        time.setText(DateTimeUtil.formatDate(false, data.create_time*1000l));
    }
}
