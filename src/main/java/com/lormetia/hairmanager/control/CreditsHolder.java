/*
 * Row view for one points entry, showing a signed score, a description text and a creation time.
 * The three view fields are filled only after CreditsHolderInflated has inflated the layout, so
 * bind must come after that.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.DateTimeUtil;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMSignDetailData;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_creditsholder)
public class CreditsHolder extends LinearLayout {
    @ViewById(R.id.tvCredits)
    TextView scoreView;

    @ViewById(R.id.jktvName)
    JKTextView contentView;

    @ViewById(R.id.tvTime)
    TextView timeView;

    /**
     * 构造函数
     * @param context
     */
    public CreditsHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {

    }


    public void bind(HMSignDetailData data) {
        // Adds a plus sign when the score parses to zero or more: "5" shows "+5", "0" shows "+0"
        // and "-3" stays "-3".
        scoreView.setText(((JKConvert.toInt(data.score) >= 0) ? "+" : "")+data.score);
        contentView.setText(data.content);
        // create_time counts seconds; multiplying by the long 1000L gives milliseconds in long
        // arithmetic before formatting.
        timeView.setText(DateTimeUtil.formatDateTime(true, data.create_time*1000L));
    }
}
