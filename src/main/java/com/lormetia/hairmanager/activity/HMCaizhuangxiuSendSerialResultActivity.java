/*
 * Shows the privilege codes just issued, together with their used flags, and lets the user send
 * them by SMS, WeChat or QQ. All data comes from intent extras, and the field initializers serve
 * as defaults. setupViews fills the header, the code grid and the remark once the views exist.
 * Each share handler builds the same text, which is a prefix, the codes joined by commas and a
 * closing notice, and passes it to a share manager whose callback toasts the returned description.
 * For WeChat and QQ, a result code of 0 also reports the share through HairApi.shareScore, and
 * that response is ignored.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 特权码发送结果界面
 */
@EActivity(R.layout.hairmanager_caizhuangxiusendserialresultactivity)
public class HMCaizhuangxiuSendSerialResultActivity extends HMBaseActivity
{
    /** 电话 **/
    @Extra("Phone")
    String phone="";
    /** 用户名称 **/
    @Extra("Name")
    String name="";
    /** 数量 **/
    @Extra("CardNum")
    int cardNum=0;
    /** 特权码数组 **/
    @Extra("CardList")
    ArrayList<String> cardList=new ArrayList<>();
    /** 是否使用 **/
    @Extra("Used")
    ArrayList<Integer> usedFlags=new ArrayList<>();
    /** 备注 **/
    @Extra("Remark")
    String remark="";
    /** 分享地址 **/
    @Extra("ShareUrl")
    String shareUrl="";
    /** 特权码编号 **/
    @Extra("ID")
    String serialId="";
    /** 显示提示 **/
    @Extra("ShowTips")
    boolean showTips=true;

    /** 电话 **/
    @ViewById(R.id.tvPhone)
    TextView resultPhoneText;
    /** 名称 **/
    @ViewById(R.id.jktvName)
    JKTextView resultNameText;
    /** 特权码 **/
    @ViewById(R.id.jkgvCardNumber)
    JKGridView cardGrid;
    /** 提示 **/
    @ViewById(R.id.tvTips)
    TextView tipsText;
    /** 备注 **/
    @ViewById(R.id.tvRemark)
    TextView remarkText;
    /** 保存 **/
    @ViewById(R.id.tvSave)
    TextView saveText;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void setupViews()
    {
        this.resultPhoneText.setText(this.phone);

        // Same header rule as the send screen: a null or empty name shows nothing, and any other
        // name is shown in parentheses.
        if (this.name==null||this.name.equals("")==true)
            this.resultNameText.setText("");
        else this.resultNameText.setText("("+this.name+")");

        // The grid is driven by both lists, which the send screen fills from the same server
        // response.
        CardNumberAdapter adapter=new CardNumberAdapter(this,this.cardList,this.usedFlags);
        cardGrid.setAdapter(adapter);
        this.remarkText.setText(this.remark);

        // The tips stay visible unless the ShowTips extra is explicitly false.
        if (this.showTips==false)
            tipsText.setVisibility(View.GONE);
    }

    /** 返回 **/
    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    /** 短信 **/
    @Click(R.id.tvSms)
    void onSmsShareClick()
    {
        StringBuilder content=new StringBuilder();
        content.append("您的美装秀特权码：");
        // Codes are comma-separated with no trailing comma, so ["A1","B2","C3"] becomes "A1,B2,C3"
        // between the prefix and the notice; an empty list yields only the prefix and the notice.
        for (int t=0;t<this.cardList.size();t++)
        {
            if (t!=0)
                content.append(",");
            content.append(this.cardList.get(t));
        }
        content.append("每个特权码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系美装秀客服：012-34567890");
        // The callback toasts the description for every outcome, success included, and reports
        // nothing to the server.
        SmsShareManager.getInstance().share(new ShareCallback()
        {
            @Override
            public void onShareResult(int resultCode,String errorDescription,int shareDestination)
            {
                ToastUtils.showToast(errorDescription,Toast.LENGTH_LONG);
            }
        },DataItem.create("美装秀VIP特权码，重要信息！",content.toString(),1,""));
    }

    /** 微信分享 **/
    @Click(R.id.tvWechatShare)
    void onWechatShareClick()
    {
        StringBuilder content=new StringBuilder();
        content.append("您的美装秀特权码：");
        for (int t=0;t<this.cardList.size();t++)
        {
            if (t!=0)
                content.append(",");
            content.append(this.cardList.get(t));
        }
        content.append("每个特权码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系美装秀客服：012-34567890");
        WechatShareManager manager=WechatShareManager.getInstance();
        // Auth parameters are set on the singleton on each click, before the link share starts.
        manager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
        manager.shareLink(new ShareCallback()
        {
            @Override
            public void onShareResult(int resultCode,String errorDescription,int shareDestination)
            {
                // Only result code 0 reports the share to the server; both callbacks are empty, so
                // neither success nor failure changes the screen.
                if (resultCode==0)
                {
                    HairApi.shareScore(new HttpResultCallback()
                    {
                        @Override
                        public void onSuccess(Map<String, String> responseHeaders, String responseString, byte[] responseBinary)
                        {

                        }

                        @Override
                        public void onFailure(int errorCode)
                        {

                        }
                    });
                }
                // The toast runs for every result, after the optional shareScore request has been
                // started.
                ToastUtils.showToast(errorDescription,Toast.LENGTH_LONG);
            }
        },WechatMediaShareData.create("美装秀VIP特权码，重要信息！",content.toString(), JKConvert.toString(R.mipmap.ic_launcher),2,shareUrl,"com.lormetia.hairmanager.beta.wxapi.WXEntryActivity",0,"YOUR_WECHAT_APP_ID"));
    }

    /** QQ分享 **/
    @Click(R.id.tvQqShare)
    void onQqShareClick()
    {
        StringBuilder content=new StringBuilder();
        content.append("您的美装秀特权码：");
        for (int t=0;t<this.cardList.size();t++)
        {
            if (t!=0)
                content.append(",");
            content.append(this.cardList.get(t));
        }
        content.append("每个特权码能激活一个VIP账号，请妥善保管，以免被他人使用。如有问题请联系美装秀客服：012-34567890");
        // Same flow as the WeChat share: identical text, a link to shareUrl, and a shareScore
        // report only on result code 0.
        OpenQQShareManager.getInstance().shareLink(new ShareCallback()
        {
            @Override
            public void onShareResult(int resultCode,String errorDescription,int shareDestination)
            {
                // Any nonzero result skips the report and only shows the description returned by
                // the QQ manager.
                if (resultCode==0)
                {
                    HairApi.shareScore(new HttpResultCallback()
                    {
                        @Override
                        public void onSuccess(Map<String, String> responseHeaders, String responseString, byte[] responseBinary)
                        {

                        }

                        @Override
                        public void onFailure(int errorCode)
                        {

                        }
                    });
                }
                ToastUtils.showToast(errorDescription,Toast.LENGTH_LONG);
            }
        },OpenQQLinkData.create("美装秀VIP特权码，重要信息！",content.toString(),JKConvert.toString(R.mipmap.ic_launcher),2,shareUrl,0,"YOUR_QQ_APP_ID"));
    }
}
