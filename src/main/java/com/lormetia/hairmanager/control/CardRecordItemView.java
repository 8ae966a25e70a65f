/*
 * Shows one card record as a row. bind copies the record into the count, the name, an
 * income-or-payment label and a shortened date, and keeps the record so that a tap on the detail
 * area can open a web page about it. The view fields are filled by CardRecordItemInflater, so
 * instances must come from its create method before bind is called.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.activity.HMWebViewActivity_;
import com.lormetia.hairmanager.bean.HMCardRecordData;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.hairmanager_serialholder)
public class CardRecordItemView extends LinearLayout
{
    @ViewById(R.id.tvNum)
    TextView numberText;

    @ViewById(R.id.jktvTime)
    JKTextView timeText;

    @ViewById(R.id.jktvRemark)
    JKTextView remarkText;

    @ViewById(R.id.tvType)
    TextView typeText;

    /**
     * Set by bind and read by openRecordDetail; it is null until the first bind.
     */
    private HMCardRecordData cardData;

    /**
     * Does nothing when no current activity is reported. Otherwise it sends the record's URL and
     * share URL along with a fixed title, icon and share texts.
     */
    @Click(R.id.vlDetail)
    void openRecordDetail()
    {
        JKBaseActivity pActivity=JKSystem.GetCurrentActivity();
        if(pActivity!=null)
        {
            Intent pIntent=new Intent(pActivity, HMWebViewActivity_.class);
            pIntent.putExtra("Url",cardData.record_url);
            pIntent.putExtra("Title","十分有礼代金券详情");
            pIntent.putExtra("Icon","http://static.hairapp.example/share_sfyl.jpg");
            pIntent.putExtra("ShareTitle","0元领走宝马，iPhone6，不信你就来！");
            // When the session's store name is empty, a fixed fallback word is used instead;
            // Math.abs turns a payment count such as -3 into 3 in the message.
            pIntent.putExtra("ShareMessage","为了表达您对"+(UserSessionManager.getInstance().getMendian().equals("")?"我们":UserSessionManager.getInstance().getMendian())+"的支持，送您十分有礼代金券"+ Math.abs(cardData.num) +"张，有机会中大奖哦！");
            pIntent.putExtra("ShareUrl",cardData.share_url);
            pActivity.StartActivity(pIntent);
        }
    }

    @AfterViews
    void afterViews()
    {
    }

    public CardRecordItemView(Context context)
    {
        super(context);
    }

    public void bind(HMCardRecordData pCardData,int nIndex)
    {
        cardData=pCardData;
        numberText.setText(""+pCardData.num);
        remarkText.setText(pCardData.user_name);
        // Zero counts as income; any negative count is shown as a payment with the other
        // background.
        if(pCardData.num>=0)
        {
            typeText.setText("收");
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_cardincometypebg);
        }
        else
        {
            typeText.setText("支");
            typeText.setBackgroundResource(R.drawable.hairmanager_shape_cardpaymenttypebg);
        }
        // create_time is in seconds; multiplying by 1000L gives milliseconds and keeps the product
        // in long arithmetic.
        String time= com.dalbeto.algorithm.DateTimeUtil.formatDate(false ,pCardData.create_time*1000L);
        // Drop the leading year when the record is dated in the current year
        if(time.startsWith(JKConvert.toString(com.dalbeto.algorithm.DateTimeUtil.getTimeField(System.currentTimeMillis(), 0))))
        {
            // substring(5) removes the first five characters, which are the four-digit year and
            // the separator after it.
            timeText.setText(time.substring(5));
        }
        else
        {
            timeText.setText(time);
        }
    }
}
