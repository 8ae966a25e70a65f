/*
 * Screen for adding a priced child entry under a price group, or editing an existing one. The
 * "Add" extra picks the mode, and the group and entry arrive as JSON strings that setupViews
 * parses and, in edit mode, copies into the name and price fields. submit checks that both fields
 * are filled, locks the screen and sends them with the group's sid through
 * HairApi.savePriceClassWithBase. On a successful result it sets RESULT_OK and finishes.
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

@EActivity(R.layout.hairmanager_addpricechildactivity)
public class HMAddPriceChildActivity extends HMBaseActivity {

    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.tvSubmit)
    TextView submitView;

    @ViewById(R.id.jketChild)
    JKEditText childNameEdit;

    @ViewById(R.id.jketPrice)
    JKEditText priceEdit;

    /**
     * Defaults to add mode when the extra is missing.
     */
    @Extra("Add")
    boolean isAdd = true;

    /**
     * JSON for an HMPriceData; its sid is sent with every submit.
     */
    @Extra("GroupData")
    String groupJson = "";

    /**
     * Parsed only in edit mode, where its sid identifies the entry being changed.
     */
    @Extra("PriceData")
    String priceJson = "";

    private HMPriceData group = null;
    private HMPriceData price = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void finish() {
        super.Finish();
    }

    /**
     * The keyboard is requested each time the window gains focus, not only on first display.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            showKeyboard();
        }
    }

    /**
     * Posted to the UI thread with a 1 ms delay.
     */
    @UiThread(delay = 1L)
    void showKeyboard() {
        JKSystem.OpenKeyboard(childNameEdit);
    }

    @AfterViews
    void setupViews() {
        // The group is parsed in both modes because submit always needs its sid.
        group = JsonHelper.fromJson(groupJson, HMPriceData.class);
        if (isAdd) {
            titleView.setText("添加系列");
        } else {
            titleView.setText("系列名称－");
            // Edit mode fills both fields from the parsed entry; if parsing yields null, the
            // fields stay empty.
            price = JsonHelper.fromJson(priceJson, HMPriceData.class);
            if (price != null) {
                childNameEdit.setText(price.ClassName);
                priceEdit.setText(price.BasePrice);
            }
        }
        // Submit when Enter is released in the price field
        priceEdit.setOnKeyListener(new View.OnKeyListener() {
            // Returning true consumes the event; any other key, and the Enter press itself, return
            // false and get the default handling.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean res = true;
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    submit();
                } else {
                    res = false;
                }
                return res;
            }
        });
    }

    @Click(R.id.jkivBack)
    void goBack() {
        finish();
    }

    @Click(R.id.tvSubmit)
    void submit() {
        // The name is checked first, so when both fields are empty only the name message is shown.
        if (childNameEdit.GetText().length() == 0) {
            ToastUtils.showToast("项目名不能为空", 1);
        } else if (priceEdit.GetText().length() == 0) {
            ToastUtils.showToast("价格不能为空", 1);
        } else {
            // The screen stays locked until the callback; both onSuccess and onFailure unlock it.
            LockScreen("正在提交...");
            // Arguments after the callback: the name text, the price text, the group sid, the
            // entry sid in edit mode or null in add mode, and the mode flag.
            HairApi.savePriceClassWithBase(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> header, String response, byte[] responseBytes) {
                    // The parser returns error text; when it is empty the save counts as done,
                    // otherwise the text is shown and the screen stays open.
                    String error = ResponseParser.parsePriceUpdateResult(response);
                    if (error.equals("")) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(error, 1);
                    }
                    // Unlocking also follows the finish call, so the lock is released on both
                    // branches.
                    UnlockScreen();
                }

                @Override
                public void onFailure(int resultType) {
                    ToastUtils.showToast("网络异常", 1);
                    UnlockScreen();
                }
            }, childNameEdit.GetText(), priceEdit.GetText(), group.sid, isAdd ? null : price.sid, isAdd);
        }
    }

}
