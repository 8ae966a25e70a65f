/*
 * Second registration step: it takes the phone number and invite code passed in, requests an SMS
 * verification code as soon as the views are ready, and then checks the code the user enters. A
 * successful request starts a countdown timer sized by the server's reply. It also registers an
 * SMS listener that fills the code field from a matching message, and onDestroy releases both. A
 * correct code opens HMRegister3Activity_ for result, and an OK result from it is passed back up
 * so this screen closes too.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.smsshare.sms.PhoneCaller;
import com.dalbeto.smsshare.sms.SmsListener;
import com.dalbeto.smsshare.sms.SmsReceiverManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_register2activity)
public class HMRegister2Activity extends HMBaseActivity {
    /**
     * Must stay 1, because the subclass's onActivityResult sends only case 1 to onRegisterResult.
     */
    private final int requestCode = 1;
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkvsVerifyCode)
    JKViewSwitcher verifyCodeSwitcher;
    @ViewById(R.id.jketCode)
    JKEditText codeInput;
    @ViewById(R.id.tvVerifyCode)
    TextView verifyCodeText;
    @ViewById(R.id.tvCountDown)
    TextView countDownText;
    @ViewById(R.id.tvTips)
    TextView tipsText;

    @Extra("Phone")
    String phone;

    @Extra("InviteCode")
    String inviteCode;

    private RegisterCountDownTimer countDownTimer = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the SMS listener and stops the timer so neither keeps calling into this
        // activity after it is destroyed; the timer stays null until a code request has succeeded.
        SmsReceiverManager.unregister();
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.vlKefu)
    void onServiceClick() {
        PhoneCaller.call("01000000000");
    }

    @Click(R.id.tvCountDown)
    void sendVerifyCode() {
        // Child 1 shows the progress label; both error paths switch back to child 0 so the user
        // can retry.
        verifyCodeSwitcher.setDisplayedChild(1);
        verifyCodeText.setText("正在获取...");

        HairApi.getPhoneCode(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] bytes) {
                IntHolder time = new IntHolder(0);
                // The parser fills time with the resend delay in seconds and returns an empty
                // string on success, otherwise the message to show.
                String errorMessage = ResponseParser.parseVerifyCodeRequest(result, time);
                if (errorMessage.equals("")) {
                    // Seconds become milliseconds with a 500 ms tick; a delay of 60, for example,
                    // gives 60000.
                    countDownTimer = new RegisterCountDownTimer(HMRegister2Activity.this,
                            time.value * 1000, 500L);
                    verifyCodeText.setText(time.value + "秒后重发");
                    countDownTimer.start();

                    // Fill in the code automatically from the incoming SMS
                    SmsReceiverManager.register(new SmsListener() {
                        @Override
                        public void onSmsReceived(String sms) {
                            // Needs some text, the marker word, then the first run of 4 to 6
                            // digits followed by more text; for "A示例: 1234." group 1 is "1234",
                            // and a message that does not match leaves the field untouched.
                            String regEx = "^.+示例.+?([0-9]{4,6}).+";
                            Pattern pattern = Pattern.compile(regEx);
                            Matcher matcher = pattern.matcher(sms);

                            if (matcher.matches()) {
                                String verifyCode = matcher.group(1);
                                codeInput.setText(verifyCode);
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(errorMessage, 1);
                    verifyCodeSwitcher.setDisplayedChild(0);
                }
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常", 1);
                verifyCodeSwitcher.setDisplayedChild(0);
            }
        }, phone, 0);
    }

    @AfterViews
    void setupViews() {
        tipsText.setText("验证码短信已发送至" + phone + "的手机");

        codeInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 with action 1 submits the code and consumes the event; other keys
                // fall through to the field's normal handling.
                if (keyCode == 66 && event.getAction() == 1) {
                    submitVerifyCode();
                    return true;
                }

                return false;
            }
        });

        // The first code request goes out on its own when the screen opens; later ones come from
        // clicking the countdown label.
        sendVerifyCode();
    }

    @OnActivityResult(requestCode)
    void onRegisterResult(int resultCode, Intent data) {
        // Only RESULT_OK is forwarded; any other result leaves this screen open so the user can
        // try again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Click(R.id.tvNext)
    void submitVerifyCode() {
        // The screen stays locked until a callback below calls UnlockScreen, which both outcomes
        // do.
        LockScreen("正在验证...");

        HairApi.checkPhoneCode(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String result, byte[] bytes) {
                String errorMessage = ResponseParser.parseVerifyCodeCheck(result);
                if (errorMessage.equals("")) {
                    Intent intent = new Intent(HMRegister2Activity.this, HMRegister3Activity_.class);
                    intent.putExtra("Phone", phone);
                    intent.putExtra("InviteCode", inviteCode);
                    // The next step receives the phone, the invite code and the entered code, and
                    // sends them along with the password.
                    intent.putExtra("Code", codeInput.GetText());

                    StartActivityForResult(intent, requestCode);
                } else {
                    ToastUtils.showToast(errorMessage, 1);
                }

                UnlockScreen();
            }

            @Override
            public void onFailure(int statusCode) {
                ToastUtils.showToast("网络异常", 1);

                UnlockScreen();
            }
        }, phone, codeInput.GetText());
    }
}
