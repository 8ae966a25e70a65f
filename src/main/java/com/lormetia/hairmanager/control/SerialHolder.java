/*
 * List row for one exchange record, showing the amount, a receive or pay label, the user name and
 * the date. Its detail area opens the record in a web view activity. bind stores the record that
 * openDetail later reads, so the detail click works only after a bind.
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
import com.lormetia.hairmanager.activity.HMWebViewActivity_;
import com.lormetia.hairmanager.bean.HMExchangeRecordData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_serialholder)
public class SerialHolder extends LinearLayout {
    /**
     * 数量
     */
    @ViewById(R.id.tvNum)
    TextView numView;
    /**
     * 时间
     */
    @ViewById(R.id.jktvTime)
    JKTextView timeView;
    /**
     * 备注
     */
    @ViewById(R.id.jktvRemark)
    JKTextView remarkView;

    /**
     * 类型
     */
    @ViewById(R.id.tvType)
    TextView typeView;

    /**
     * Last bound record, read by openDetail when the detail area is clicked.
     */
    private HMExchangeRecordData record;

    /**
     * 构造函数
     * @param context
     */
    public SerialHolder(Context context) {
        super(context);
    }

    /**
     * 初始化控件
     */
    @AfterViews
    void initViews() {

    }

    @Click(R.id.vlDetail)
    void openDetail() {
        // Nothing opens when no current activity is known.
        JKBaseActivity activity = JKSystem.GetCurrentActivity();
        if( activity!=null ) {
            Intent intent = new Intent(activity, HMWebViewActivity_.class);
            // The URL comes from the last bound record; a click before bind throws because record
            // is still null.
            intent.putExtra("Url", record.record_url);
            intent.putExtra("Title", "十分有礼代金券详情");
            // Negative amounts, such as num "-2", also add share extras: an icon, a share title, a
            // message and record.share_url.
            if( JKConvert.toInt(record.num)<0 ) {
                intent.putExtra("Icon", "http://images.example/share_sfyl.jpg");
                intent.putExtra("ShareTitle", "0元领走宝马，iPhone6，不信你就来！");
                // The message uses the session's getMendian text, or a fixed word when that text
                // is empty, followed by the record's num.
                intent.putExtra("ShareMessage", "为了表达您对"+(UserSessionManager.getInstance().getMendian().equals("")?"我们":UserSessionManager.getInstance().getMendian())+"的支持，送您十分有礼代金券"+record.num+"张，有机会中大奖哦！");
                intent.putExtra("ShareUrl", record.share_url);
            }
            activity.StartActivity(intent);
        }
    }

    /**
     * 绑定数据
     * @param data
     */
    public void bind(HMExchangeRecordData data,int position) {
        record = data;
        remarkView.setText(data.user_name);
        numView.setText(data.num);
        // Zero and positive amounts get the receive label and income background; negative ones get
        // the pay label and payment background.
        if( JKConvert.toInt(data.num) >= 0 ) {
            typeView.setText("收");
            typeView.setBackgroundResource(R.drawable.hairmanager_shape_cardincometypebg);
        }
        else {
            typeView.setText("支");
            typeView.setBackgroundResource(R.drawable.hairmanager_shape_cardpaymenttypebg);
        }

        // Seconds are scaled to milliseconds in long arithmetic before being formatted as a date.
        timeView.setText(DateTimeUtil.formatDate(false, data.create_time * 1000L));
    }
}
