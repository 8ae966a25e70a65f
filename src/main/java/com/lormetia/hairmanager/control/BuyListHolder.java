/*
 * Shows one purchase record as a row with its time, total amount and a product summary, all set
 * from an HMBuyListData by setData.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMBuyListData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_buylistholder)
public class BuyListHolder extends LinearLayout
{
    @ViewById(R.id.jktvTime) JKTextView timeText;
    @ViewById(R.id.jktvProduct) JKTextView productText;
    @ViewById(R.id.jktvPrice) JKTextView priceText;

    public BuyListHolder(Context context)
    {
        super(context);
    }

    @AfterViews
    void initViews()
    {

    }

    public void setData(HMBuyListData data)
    {
        // create_time is multiplied by 1000 to get the milliseconds that formatDateTime receives;
        // the long literal keeps the product in long range.
        timeText.setText(DateTimeUtil.formatDateTime(false, JKConvert.toLong(data.create_time)*1000L));
        priceText.setText(data.amount);
        // With an empty consume_list the product text is left as it is. With three items whose
        // first is named Cut it reads Cut等3项, and with one item it reads just Cut.
        if(data.consume_list.size() > 0)
        {
            productText.setText(data.consume_list.get(0).name + (data.consume_list.size()>1 ? "等" + data.consume_list.size() + "项" : ""));
        }
    }
}
