/*
 * Collects a privilege-code count and a remark for the customer whose phone, name and user id
 * arrive as intent extras. It submits them through HairApi.sendActivateCode and, on success, hands
 * the parsed codes to the result screen. setupViews fills the header once views are bound, and it
 * wires Enter in the remark field to the same submit path as the send button. The contacts button
 * opens a picker with request code 1, and its result comes back through onContactPicked. The
 * screen is locked while the request runs and unlocked by whichever callback fires.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.util.PhoneNumberFormatter;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 发送特权码界面
 */
@EActivity(R.layout.hairmanager_caizhuangxiusendserialactivity)
public class HMCaizhuangxiuSendSerialActivity extends HMBaseActivity
{
    /** 电话 **/
    @Extra("Phone")
    String phone;
    /** 用户名称 **/
    @Extra("Name")
    String name;
    /** 用户ID **/
    @Extra("Uid")
    String uid;

    /** 电话 **/
    @ViewById(R.id.tvPhone)
    TextView phoneText;

    /** 名称 **/
    @ViewById(R.id.jktvName)
    JKTextView nameText;

    /** 数量 **/
    @ViewById(R.id.etNumber)
    EditText numberEdit;

    /** 备注 **/
    @ViewById(R.id.etRemark)
    EditText remarkEdit;



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void setupViews()
    {
        this.phoneText.setText(this.phone);

        // A null or empty name shows nothing; any other name is wrapped in parentheses, so "abc"
        // displays as "(abc)".
        if (this.name==null||this.name.equals("")==true)
            this.nameText.setText("");
        else this.nameText.setText("("+this.name+")");

        this.remarkEdit.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only the key-up of Enter submits, so one press sends one request rather than
                // two; key-down and all other keys return false and keep their default handling in
                // the field.
                if ((keyCode==KeyEvent.KEYCODE_ENTER)&&(event.getAction()==KeyEvent.ACTION_UP))
                {
                    onSubmitClick();
                    return true;
                }

                return false;
            }
        });
    }

    /** 返回 **/
    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    /** 通讯录 **/
    @Click(R.id.jkivContacts)
    void onContactsClick()
    {
        Intent intent=new Intent(this,HMSelectContactsActivity_.class);
        // Request code 1 must equal requestCode below, because that value is what routes the
        // picker's result to onContactPicked.
        StartActivityForResult(intent,1);
    }

    private final int requestCode=1;

    /**
     * The generated subclass dispatches request code 1 here; any other request code never reaches
     * this method.
     */
    @OnActivityResult(requestCode)
    void onContactPicked(int resultCode,Intent intent)
    {
        // A canceled pick leaves the field unchanged; on RESULT_OK the picked phone is normalized
        // before it is shown.
        if (resultCode==Activity.RESULT_OK)
        {
            String phone=intent.getStringExtra("Phone");
            this.numberEdit.setText(PhoneNumberFormatter.normalizePhone(phone));
        }
    }

    /** 提交 **/
    @Click(R.id.tvSendFriend)
    void onSubmitClick()
    {
        final Context thisActivity=this;
        // The int is only used to reject a zero count; the raw field text, not this value, is what
        // gets sent to the server.
        int number= JKConvert.toInt(this.numberEdit.getText().toString());
        if (number==0)
            ToastUtils.showToast("请填写特权码数量",Toast.LENGTH_LONG);
        else
        {
            // Both onSuccess and onFailure unlock, so every response path releases the screen.
            LockScreen("正在提交...");

            HairApi.sendActivateCode(new HttpResultCallback()
            {
                @Override
                public void onSuccess(Map<String, String> responseHeaders, String responseString, byte[] responseBinary)
                {
                    // The parser fills these four holders; an empty returned string is taken as
                    // success, and any other text is shown as the error message.
                    ArrayList<String> cardList=new ArrayList<>();
                    ArrayList<Integer> used=new ArrayList<>();
                    StringBuilder shareUrl=new StringBuilder();
                    StringBuilder serialId=new StringBuilder();
                    String result=ResponseParser.parseSerialRelease(responseString,cardList,used,shareUrl,serialId);
                    if (result.equals("")==true)
                    {
                        // The result screen gets the codes, their used flags and the share link;
                        // CardNum is the count of parsed codes, so three codes give 3.
                        Intent intent = new Intent(thisActivity, HMCaizhuangxiuSendSerialResultActivity_.class);
                        intent.putExtra("Phone", phone);
                        intent.putExtra("Name", name);
                        intent.putExtra("Remark", remarkEdit.getText().toString());
                        intent.putExtra("CardNum",cardList.size());
                        intent.putExtra("CardList",cardList);
                        intent.putExtra("Used",used);
                        intent.putExtra("ShareUrl",shareUrl.toString());
                        intent.putExtra("ID",serialId.toString());
                        StartActivity(intent);
                        // RESULT_OK tells the caller that a send went through before this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    }
                    else ToastUtils.showToast(result, Toast.LENGTH_LONG);

                    // Runs on both branches, including after finish, so a parse error still
                    // releases the screen.
                    UnlockScreen();
                }

                @Override
                public void onFailure(int errorCode)
                {
                    ToastUtils.showToast("网络异常",Toast.LENGTH_LONG);

                    UnlockScreen();
                }
            },this.numberEdit.getText().toString(),this.phone,this.uid,this.remarkEdit.getText().toString(),1);
        }
    }
}
