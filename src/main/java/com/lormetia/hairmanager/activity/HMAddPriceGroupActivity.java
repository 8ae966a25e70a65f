/*
 * Lets the user enter a name for a price-list category, either adding a new one or renaming an
 * existing one. init sets the title for the mode, and in edit mode it parses the PriceData JSON
 * into priceData and prefills the field. Both the submit button and the Enter key run
 * onSubmitClick. That method sends the name through HairApi.savePriceClass, closes with RESULT_OK
 * on success and otherwise shows the server message in a toast. The keyboard is opened on the name
 * field whenever the window gains focus.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMPriceData;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_addpricegroupactivity)
public class HMAddPriceGroupActivity extends HMBaseActivity {
    @ViewById(R.id.tvTitle)
    TextView titleView;
    @ViewById(R.id.tvSubmit)
    TextView submitView;
    @ViewById(R.id.jketGroup)
    JKEditText groupEdit;

    /**
     * Stays true when the intent carries no "Add" extra. It picks the title and decides whether an
     * existing sid is sent on submit.
     */
    @Extra("Add")
    boolean isAdd = true;
    /**
     * JSON of an HMPriceData; it is parsed only in edit mode.
     */
    @Extra("PriceData")
    String priceDataJson = "";
    /**
     * Filled only in edit mode from priceDataJson; its sid identifies the category being renamed.
     */
    private HMPriceData priceData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }



    @Override
    public void finish()
    {
        // Routes every close, including the back button and a successful submit, through the base
        // class Finish.
        super.Finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, so the keyboard reopens after returning from another window as
        // well.
        if(hasFocus)
        {
            showKeyboard();
        }
    }

    /**
     * The call is posted as a UI-thread task with a 1 ms delay rather than made inline from the
     * focus callback.
     */
    @UiThread(delay = 1)
    void showKeyboard()
    {
        JKSystem.OpenKeyboard(groupEdit);
    }

    @AfterViews
    void init()
    {
        if(isAdd)
        {
            titleView.setText("添加价目表大类项目名称");
        }
        else
        {
            titleView.setText("编辑价目表大类项目名称");
            // If parsing yields null, the field is left empty and the title still says edit.
            priceData = JsonHelper.fromJson(priceDataJson, HMPriceData.class);
            if(priceData != null)
            {
                groupEdit.setText(priceData.ClassName);
            }
        }

        groupEdit.setOnKeyListener(new View.OnKeyListener(){

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Reacting only to ACTION_UP makes one Enter press submit once. The ACTION_DOWN
                // event returns false and passes through unconsumed.
                if (((keyCode == KeyEvent.KEYCODE_ENTER)) && (event.getAction() == KeyEvent.ACTION_UP))
                {
                    onSubmitClick();

                    return true;
                }

                return false;
            }
        });
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @Click(R.id.tvSubmit)
    void onSubmitClick()
    {
        // An empty name stops here with a toast, and no request is made.
        if(groupEdit.GetText().length() == 0)
        {
            ToastUtils.showToast("系列名不能为空",1);
        }
        else
        {
            // Locks the screen before the request; both callbacks unlock it.
            LockScreen("正在提交...");
            // Sends the name, the existing sid only when editing (null when adding), and the mode
            // flag.
            HairApi.savePriceClass(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> hop1RspHeaders, String hop1RspBody, byte[] hop1RspByteBody) {
                    String errstr = ResponseParser.parsePriceUpdateResult(hop1RspBody);
                    // An empty string from the parser means success; any other value is the
                    // message to show.
                    if(errstr.equals(""))
                    {
                        // The result is set before finish so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    else
                    {
                        ToastUtils.showToast(errstr,1);
                    }

                    UnlockScreen();
                }

                @Override
                public void onFailure(int hop1NetErrorCode) {
                    ToastUtils.showToast("网络异常",1);
                    UnlockScreen();
                }
            },groupEdit.GetText(),isAdd ? null : priceData.sid, isAdd);
        }
    }
}
