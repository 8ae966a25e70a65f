/*
 * Final step of a password reset: takes the phone number and code from the extras, lets the user
 * type a new password and sends it to HairApi.resetPassword. Either a tvRegister click or the
 * release of Enter in the password field submits it. The screen is locked during the request, and
 * the parsed response decides whether to finish with RESULT_OK. A RESULT_OK arriving for request
 * code 1 is passed up the same way, so the caller sees success from either path.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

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

@EActivity(R.layout.hairmanager_forgot2activity)
public class HMForgot2Activity extends HMBaseActivity {

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @ViewById(R.id.jkivShowPwd)
    JKImageView showPwdButton;

    @ViewById(R.id.jketPassword)
    JKEditText passwordEdit;

    @Extra("Phone")
    String phone = "";

    @Extra("Code")
    String code = "";

    private final int minLength = 1;

    /* 系统回调 */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if(!JKDebug.CheckStatus(this)) return;
    }

    @Override
    public void finish(){
        super.Finish();
    }

    /* 事件回调 */
    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Opening the keyboard on each focus gain, not once during setup, means it reopens
        // whenever the window regains focus.
        if(hasFocus){//当前窗口获得焦点
            showKeyboard();
        }
    }

    @UiThread(delay=1)
    void showKeyboard(){
        JKSystem.OpenKeyboard(passwordEdit);
    }

    /* 初始化 */
    @AfterViews
    void setupKeyListener(){
        // Only the release of Enter submits, and that event is consumed. The press and every other
        // key return false, which leaves default handling in place.
        passwordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if(i == KeyEvent.KEYCODE_ENTER) {
                    if(keyEvent.getAction() == KeyEvent.ACTION_UP){
                        submitPassword();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnActivityResult(1)
    void handleResult(int resultCode, Intent data){
        // Other result codes leave this screen open.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Click(R.id.jkivShowPwd)
    void togglePasswordVisible(){
        // The button's selected state decides the mode: selected shows plain text, unselected
        // masks it. The caret position is read before the transformation swap and set back after
        // it, so the cursor stays where the user left it.
        showPwdButton.setSelected(!showPwdButton.isSelected());
        if(showPwdButton.isSelected()){
            int position = passwordEdit.getSelectionStart();
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            passwordEdit.setSelection(position);
        }
        else{
            int position = passwordEdit.getSelectionStart();
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordEdit.setSelection(position);
        }
    }

    @Click(R.id.tvRegister)
    void submitPassword(){
        // Only emptiness is checked before sending.
        if(passwordEdit.GetText().length() == 0){
            ToastUtils.showToast("输入密码不能为空", 1);
            return;
        }
        // The screen lock taken here is released on both the success and the failure path.
        LockScreen("正在修改密码...");
        // After the callback come the phone extra, the password text passed through
        // Base64Decoder.encode, and the code extra.
        HairApi.resetPassword(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String allResult,
                          byte[] oriResult) {
                // An empty string from the parser means success; otherwise it is the message
                // shown.
                String ret = ResponseParser.parsePasswordReset(allResult);
                if (ret.equals("")) {
                    ToastUtils.showToast("密码重置成功", 1);
                    setResult(RESULT_OK);
                    // finish runs before UnlockScreen, so the lock is still released while the
                    // activity closes.
                    finish();
                } else {
                    ToastUtils.showToast(ret, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int responseCode) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, phone, Base64Decoder.encode(passwordEdit.GetText()), code);
    }

}
