/*
 * Shows one horn item's title and its add time, formatted from seconds with the final three
 * characters trimmed.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMHornData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_hornholder)
public class HornHolder extends LinearLayout {

    public HornHolder(Context context) {
        super(context);
    }

    @ViewById(R.id.jktvTitle)
    JKTextView titleView;

    @ViewById(R.id.jktvTime)
    JKTextView timeView;

    @AfterViews
    void setupViews() {
    }

    public void bind(HMHornData horn) {
        titleView.setText(horn.title);
        // The L suffix makes the product long, so seconds are scaled to milliseconds without int
        // overflow.
        String time= DateTimeUtil.formatDateTime(false, horn.addtime * 1000L);
        // Needs a formatted string of at least three characters; shorter text makes substring
        // throw.
        time=time.substring(0,time.length()-3);
        timeView.setText(time);
    }
}
