/*
 * Shows a single priced item: its ClassName as the name and its BasePrice as the price.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPriceData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_pricechildholder)
public class PriceChildHolder extends LinearLayout {

    @ViewById(R.id.jktvGroupName)
    JKTextView groupNameView;

    @ViewById(R.id.jktvPrice)
    JKTextView priceView;

    public PriceChildHolder(Context context) {
        super(context);
    }

    @AfterViews
    void afterViews() {

    }

    /**
     * The price text is BasePrice with 元 appended; the views must already be bound, which the
     * create path of the implementation class does.
     */
    public void bind(HMPriceData data) {
        groupNameView.setText(data.ClassName);
        priceView.setText(data.BasePrice + "元");
    }

}
