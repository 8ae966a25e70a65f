/*
 * Final registration step: the user sets a password and agrees to the registration terms. The
 * phone, verification code and invite code from the previous step are then sent with the encoded
 * password. The terms checkbox starts selected and can be toggled, the password can be shown or
 * masked without moving the caret, and the keyboard opens whenever the window gains focus. After a
 * successful registration, the current foreground activity opens HMVipActivateActivity_ and
 * closes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_register3activity)
public class HMRegister3Activity extends HMBaseActivity {
    private final int requestCode = 1;
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkivProtocol)
    JKImageView protocolCheck;
    @ViewById(R.id.jkivShowPwd)
    JKImageView showPasswordButton;
    @ViewById(R.id.jketPassword)
    JKEditText passwordEdit;
    @ViewById(R.id.tvProtocol)
    TextView protocolText;

    @Extra("InviteCode")
    String inviteCode;

    /**
     * Starts as an empty string, unlike inviteCode, which starts null.
     */
    @Extra("Phone")
    String phone = "";

    @Extra("Code")
    String code = "";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus gain, so the keyboard opens again when the window regains focus.
        if (hasFocus) {
            openKeyboard();
        }
    }

    /**
     * The 1 ms delay posts the call to the UI thread to run after the focus-change callback has
     * returned.
     */
    @UiThread(delay = 1)
    void openKeyboard() {
        JKSystem.OpenKeyboard(passwordEdit);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvProtocol)
    void openProtocol() {
        Intent intent = new Intent(this, HMWebViewActivity_.class);
        intent.putExtra("Url", "http://www.help.example/mobile/help/show/78");
        intent.putExtra("Title", "注册协议");
        StartActivity(intent);
    }

    @Click(R.id.vlProtocol)
    void toggleProtocol() {
        // The selected state of this image is what submitRegister reads as agreement to the terms.
        protocolCheck.setSelected(!protocolCheck.isSelected());
    }

    @AfterViews
    void initViews() {
        // Agreement is on by default, so a submit works without touching the checkbox.
        protocolCheck.setSelected(true);
        passwordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 with action 1 submits; other keys are left to the field.
                if (keyCode == 66 && event.getAction() == 1) {
                    submitRegister();
                    return true;
                }

                return false;
            }
        });
    }

    @OnActivityResult(requestCode)
    void onRegisterResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Click(R.id.vwShowPwd)
    void toggleShowPassword() {
        showPasswordButton.setSelected(!showPasswordButton.isSelected());
        if (showPasswordButton.isSelected()) {
            // The caret position is saved before the transformation is swapped and set back
            // afterwards, so a caret at 3 stays at 3 whether the text is masked or shown.
            final int index = passwordEdit.getSelectionStart();
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(index);
        } else {
            final int index = passwordEdit.getSelectionStart();
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(index);
        }
    }

    @Click(R.id.tvDone)
    void submitRegister() {
        // The checks run in order: an empty password is reported before the agreement, and no
        // request is sent unless both pass.
        if (passwordEdit.GetText().length() == 0) {
            ToastUtils.showToast("输入密码不能为空", 1);
        } else if (!protocolCheck.isSelected()) {
            ToastUtils.showToast("请同意注册协议", 1);
        } else {
            LockScreen("正在注册...");

            HairApi.registerByPhone(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String result, byte[] bytes) {
                    // The parser gets the same phone and encoded password that were sent, and it
                    // returns an empty string on success.
                    String errorMessage = ResponseParser.parseRegister(result, phone,
                            Base64Decoder.encode(passwordEdit.GetText()));
                    if (errorMessage.equals("")) {
                        // The foreground activity is used, not this one; if there is none, nothing
                        // opens, but the screen is still unlocked below.
                        JKBaseActivity activity = JKSystem.GetCurrentActivity();
                        if (activity != null) {
                            Intent intent = new Intent(activity, HMVipActivateActivity_.class);
                            activity.StartActivity(intent);
                            activity.finish();
                        }
                    } else {
                        ToastUtils.showToast(errorMessage, 1);
                    }

                    UnlockScreen();
                }

                @Override
                public void onFailure(int statusCode) {
                    // On failure the screen unlocks before the toast, while on success it unlocks
                    // after the reply is handled.
                    UnlockScreen();
                    ToastUtils.showToast("网络异常", 1);
                }
            }, phone, Base64Decoder.encode(passwordEdit.GetText()), code, inviteCode);
        }
    }
}
