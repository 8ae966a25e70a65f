/*
 * First registration screen: it reads a phone number and an invite code, asks the server whether
 * the phone is accepted, and on success opens HMRegister2Activity_ for a result. checkPhoneNumber
 * runs from the tvNext click or from Enter released in the invite field. It checks the length,
 * locks the screen, calls HairApi.checkPhoneRegistered and unlocks in both callback branches. When
 * the next screen returns RESULT_OK, this screen also sets RESULT_OK and closes. Fields and
 * handlers are bound by the HMRegisterActivity_ subclass.
 */
package com.lormetia.hairmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.smsshare.sms.SmsReceiverManager;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

@EActivity(R.layout.hairmanager_registeractivity)
public class HMRegisterActivity extends HMBaseActivity {

    private final int registerRequestCode = 1;

    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jketLogin)
    JKEditText phoneInput;
    @ViewById(R.id.jketInvite)
    JKEditText inviteInput;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) return;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the SMS receiver before the base class runs its own destroy steps.
        SmsReceiverManager.unregister();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Routes every finish, including those from onBackClick and onRegisterResult, through the
        // base class's Finish.
        super.Finish();
    }

    //<editor-fold desc="UI事件点击">
    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    /**
     * Runs after views are injected, because inviteInput is null until then.
     */
    @AfterViews
    void setupInviteKeyListener() {
        inviteInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one Enter press triggers one check rather than one
                // on down and another on up; returning true consumes it, while other keys return
                // false and keep their normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    checkPhoneNumber();
                    return true;
                }
                return false;
            }
        });
    }
    //</editor-fold>

    //<editor-fold desc="页面跳转事件">
    @OnActivityResult(registerRequestCode)
    void onRegisterResult(int result, Intent data) {
        // Any result other than RESULT_OK, such as the user backing out, leaves this screen open.
        if (result == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
    //</editor-fold>

    //<editor-fold desc="按键响应事件">
    @Click(R.id.tvNext)
    void checkPhoneNumber() {
        // Only the character count is checked: "13800138000" (11 characters) passes, "1380013800"
        // (10) shows the toast; digits are not verified.
        if (phoneInput.GetText().length() != 11) {
            ToastUtils.showToast("手机号不合法", 1);
        } else {
            // Blocks input while the request is pending; both callback branches below unlock it.
            LockScreen("检查手机状态");
            HairApi.checkPhoneRegistered(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> responseCookie, String response, byte[] rawData) {
                    String message = ResponseParser.parseRegisterCheckResult(response);
                    // An empty parsed message means the phone may proceed; a non-empty one is
                    // shown to the user instead.
                    if (message.equals("")) {
                        Intent intent = new Intent(HMRegisterActivity.this, HMRegister2Activity_.class);
                        intent.putExtra("Phone", phoneInput.GetText());
                        intent.putExtra("InviteCode", inviteInput.GetText());
                        // Forwards the phone and invite code to the next screen; its result
                        // returns through onRegisterResult.
                        StartActivityForResult(intent, registerRequestCode);
                    } else {
                        ToastUtils.showToast(message, 1);
                    }
                    UnlockScreen();
                }

                @Override
                public void onFailure(int code) {
                    // The failure code is ignored; every failure shows the same network error
                    // toast.
                    ToastUtils.showToast("网络异常", 1);
                    UnlockScreen();
                }
            }, phoneInput.GetText());
        }
    }
    //</editor-fold>
}
