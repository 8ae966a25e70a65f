/*
 * Shows the activation codes returned for a send, together with the recipient's phone, name and
 * remark, and lets the user pass the codes on by SMS, Wechat or QQ. Each share method builds the
 * same message: a fixed prefix, the codes joined by commas, and a fixed closing text. The Wechat
 * and QQ shares call HairApi.shareScore when their callback reports code 0. All three show the
 * callback's message as a toast.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.openqqshare.OpenQQShareManager;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.smsshare.SmsShareManager;
import com.dalbeto.smsshare.model.DataItem;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.CardNumberAdapter;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_sendserialresultactivity)
public class HMSendSerialResultActivity extends HMBaseActivity
{
    /**
     * The initializers are the values used when an extra is absent, because loadExtras_ only
     * assigns keys that are present.
     */
    @Extra("Phone")
    String phone = "";
    @Extra("Name")
    String name = "";
    @Extra("CardNum")
    int cardNum = 0;
    @Extra("Remark")
    String remark = "";
    @Extra("ShareUrl")
    String shareUrl = "";
    @Extra("ID")
    String serialId = "";
    /**
     * HMSendSerialActivity does not put ShowTips, so screens opened from there keep the tips
     * visible.
     */
    @Extra("ShowTips")
    boolean showTips = true;
    @Extra("CardList")
    ArrayList<String> cardList = new ArrayList<>();
    @Extra("Used")
    ArrayList<Integer> usedList = new ArrayList<>();

    @ViewById(R.id.jkgvCardNumber)
    JKGridView cardGridView;
    @ViewById(R.id.tvTips)
    TextView tipsTextView;
    @ViewById(R.id.tvRemark)
    TextView remarkTextView;
    @ViewById(R.id.tvSave)
    TextView saveTextView;
    @ViewById(R.id.tvPhone)
    TextView phoneTextView;
    @ViewById(R.id.jktvName)
    JKTextView nameTextView;

    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        if (!JKDebug.CheckStatus(this))
            return;
    }

    @AfterViews
    void initViews()
    {
        phoneTextView.setText(phone);
        if (name == null || name.equals(""))
            nameTextView.setText("");
        else
            nameTextView.setText("(" + name + ")");

        // The adapter receives both lists exactly as passed in the extras; HMSendSerialActivity
        // fills cardList and usedList from the same parse call.
        CardNumberAdapter adapter = new CardNumberAdapter(this,cardList,usedList);
        cardGridView.setAdapter(adapter);
        remarkTextView.setText(remark);
        // The tips are hidden only when the ShowTips extra is false.
        if (!showTips)
            tipsTextView.setVisibility(View.GONE);
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.vlSMSShare)
    void shareBySms()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("您的酷剪激活码：");
        // Codes are joined with commas and no spaces, so ["A1","B2"] yields "A1,B2"; an empty list
        // puts the closing text straight after the prefix.
        for (int i = 0;i < cardList.size();i ++)
        {
            if (i != 0)
                sb.append(",");
            sb.append(cardList.get(i));
        }
        // The same prefix and closing text appear in shareByWechat and shareByQq, so any wording
        // change must be made in all three methods.
        sb.append("每个激活码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系酷剪客服：027-55500100");
        SmsShareManager sms = SmsShareManager.getInstance();
        // The callback shows its message as a toast whatever the result code is.
        sms.share(new ShareCallback() {
            @Override
            public void onShareResult(int arg0, String arg1, int arg2) {
                ToastUtils.showToast(arg1,1);
            }
        }, DataItem.create("酷剪VIP激活码，重要信息！",sb.toString(),1,""));
    }

    @Click(R.id.vlWechatShare)
    void shareByWechat()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("您的酷剪激活码：");
        for (int i = 0;i < cardList.size();i ++)
        {
            if (i != 0)
                sb.append(",");
            sb.append(cardList.get(i));
        }
        sb.append("每个激活码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系酷剪客服：027-55500100");
        WechatShareManager manager = WechatShareManager.getInstance();
        // Auth parameters are set on the shared manager instance before share is called.
        manager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
        manager.share(new ShareCallback() {
            @Override
            public void onShareResult(int arg0, String arg1, int arg2) {
                // A result code of 0 is treated as success, and it is the only case reported to
                // the server.
                if (arg0 == 0)
                {
                    // report the successful share; the response is not used
                    HairApi.shareScore(new HttpResultCallback() {
                        @Override
                        public void onFailure(int arg0) {

                        }

                        @Override
                        public void onSuccess(Map<String, String> arg0, String arg1, byte[] arg2) {

                        }
                    });
                }
                // The toast is shown for every result, whether or not the share succeeded.
                ToastUtils.showToast(arg1,1);
            }
        }, WechatMediaShareData.create("酷剪VIP激活码，重要信息！",sb.toString(), JKConvert.toString(R.mipmap.ic_launcher),2,shareUrl,"com.lormetia.hairmanager.beta.wxapi.WXEntryActivity",0,"YOUR_WECHAT_APP_ID"));
    }

    @Click(R.id.vlQQShare)
    void shareByQq()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("您的酷剪激活码：");
        for (int i = 0;i < cardList.size();i ++)
        {
            if (i != 0)
                sb.append(",");
            sb.append(cardList.get(i));
        }
        sb.append("每个激活码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系酷剪客服：027-55500100");
        OpenQQShareManager share = OpenQQShareManager.getInstance();
        // Mirrors shareByWechat with the same message and success handling, but no auth parameters
        // are set on the manager first.
        share.share(new ShareCallback() {
            @Override
            public void onShareResult(int arg0, String arg1, int arg2) {
                // Only result code 0 triggers the shareScore report.
                if (arg0 == 0)
                {
                    // report the successful share; the response is not used
                    HairApi.shareScore(new HttpResultCallback() {
                        @Override
                        public void onFailure(int arg0) {

                        }

                        @Override
                        public void onSuccess(Map<String, String> arg0, String arg1, byte[] arg2) {

                        }
                    });
                }
                ToastUtils.showToast(arg1,1);
            }
        }, OpenQQLinkData.create("酷剪VIP激活码，重要信息！",sb.toString(), JKConvert.toString(R.mipmap.ic_launcher),2,shareUrl,0,"YOUR_QQ_APP_ID"));
    }
}
