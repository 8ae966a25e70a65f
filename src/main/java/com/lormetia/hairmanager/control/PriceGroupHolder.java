/*
 * Shows a price group header: its ClassName as the title and an arrow whose image reflects whether
 * the group is open.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPriceData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_pricegroupholder)
public class PriceGroupHolder extends LinearLayout {

    @ViewById(R.id.jktvGroupName)
    JKTextView titleView;

    @ViewById(R.id.jkivArrow)
    JKImageView arrowView;

    public PriceGroupHolder(Context context) {
        super(context);
    }

    @AfterViews
    void afterViews() {

    }

    /**
     * showBlock hides the arrow with GONE, so it gives up its space. The image is still picked
     * from isOpen, so a later bind with showBlock false shows the current state.
     */
    public void bind(HMPriceData data, boolean isOpen, boolean showBlock) {
        titleView.setText(data.ClassName);

        if (showBlock) {
            arrowView.setVisibility(View.GONE);
        }
        else {
            arrowView.setVisibility(View.VISIBLE);
        }

        if (isOpen) {
            arrowView.setImageResource(R.mipmap.hairmanager_weizhushoudown_all_0);
        }
        else {
            arrowView.setImageResource(R.mipmap.hairmanager_weizhushouleft_all_0);
        }
    }

}
