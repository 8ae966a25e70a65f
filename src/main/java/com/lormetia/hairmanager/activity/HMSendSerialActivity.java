/*
 * Collects a count and a remark for sending activation codes to the contact whose phone, name and
 * uid arrive as extras, then posts the request through HairApi.sendActivateCode. The screen is
 * locked while the request runs and is unlocked in both callbacks. On success the parsed codes,
 * used flags and share values are forwarded to HMSendSerialResultActivity_, and this screen
 * finishes with RESULT_OK. The contacts picker is reached through request code 1, and its result
 * is handled by onContactPicked.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

@EActivity(R.layout.hairmanager_sendserialactivity)
public class HMSendSerialActivity extends HMBaseActivity
{
    /**
     * loadExtras_ fills these extras before initViews runs; submit passes phone and uid unchanged
     * to the request.
     */
    @Extra("Phone")
    String phone;
    @Extra("Name")
    String name;
    @Extra("Uid")
    String uid;

    @ViewById(R.id.etNumber)
    EditText numberEditText;
    @ViewById(R.id.etRemark)
    EditText remarkEditText;
    @ViewById(R.id.tvPhone)
    TextView phoneTextView;
    @ViewById(R.id.jktvName)
    JKTextView nameTextView;

    private final int defaultMode = 1;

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
        // An empty or missing name shows nothing rather than empty parentheses; a name of "Ana" is
        // shown as "(Ana)".
        if (name == null || name.equals(""))
            nameTextView.setText("");
        else
            nameTextView.setText("(" + name + ")");

        // Enter on the remark field submits only on key-up, and that event is consumed; key-down
        // and all other keys return false, so the field handles them normally.
        remarkEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                    submit();
                else
                    return false;
                return true;
            }
        });
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.jkivContacts)
    void openContacts()
    {
        // Request code 1 must match the value in @OnActivityResult(1) below and the switch in
        // HMSendSerialActivity_.onActivityResult.
        StartActivityForResult(new Intent(this, HMSelectContactsActivity_.class), 1);
    }

    @OnActivityResult(1)
    void onContactPicked(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // This local hides the phone field, so the picked number only fills numberEditText;
            // the phone sent by submit stays the one from the extras.
            String phone = data.getStringExtra("Phone");
            numberEditText.setText(PhoneNumberFormatter.normalizePhone(phone));
        }
    }

    @Click(R.id.tvSendFriend)
    void submit()
    {
        // A count that converts to 0 shows a toast and sends nothing, so the screen is never
        // locked in that case.
        if (JKConvert.toInt(numberEditText.getText().toString()) == 0)
        {
            ToastUtils.showToast("请填写激活码数量",1);
            return;
        }
        // Every path through the callback below calls UnlockScreen, so the lock is released on
        // network failure, on a parse error and on success.
        LockScreen("正在提交...");
        HairApi.sendActivateCode(new HttpResultCallback() {
            @Override
            public void onFailure(int error) {
                ToastUtils.showToast("网络异常",1);
                UnlockScreen();
            }

            @Override
            public void onSuccess(Map<String, String> headers, String content, byte[] data) {
                ArrayList<String> cardList = new ArrayList<String>();
                ArrayList<Integer> usedList = new ArrayList<Integer>();
                StringBuilder sbUrl = new StringBuilder();
                StringBuilder sbUrlId = new StringBuilder();
                // The parser fills the two lists and the two builders in place; an empty return
                // string means success, and anything else is a message shown to the user.
                String ret = ResponseParser.parseSerialRelease(content,cardList,usedList,sbUrl,sbUrlId);
                if (ret.equals(""))
                {
                    Intent intent = new Intent(HMSendSerialActivity.this, HMSendSerialResultActivity_.class);
                    intent.putExtra("Phone",phone);
                    intent.putExtra("Name",name);
                    // The remark is read again here when the response arrives, while the request
                    // used the text read at call time.
                    intent.putExtra("Remark",remarkEditText.getText().toString());
                    // CardNum is derived from the parsed list rather than from the typed count;
                    // for example, three parsed codes give 3.
                    intent.putExtra("CardNum",cardList.size());
                    intent.putExtra("CardList",cardList);
                    intent.putExtra("Used",usedList);
                    intent.putExtra("ShareUrl",sbUrl.toString());
                    intent.putExtra("ID",sbUrlId.toString());
                    StartActivity(intent);
                    // RESULT_OK is set before finish so that the activity that started this screen
                    // sees success.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                else
                {
                    ToastUtils.showToast(ret,1);
                }
                UnlockScreen();
            }
        },numberEditText.getText().toString(),phone,uid,remarkEditText.getText().toString(),0);
    }
}
