/*
 * Login screen. It prefills the username from a restored session and logs in when the login button
 * is clicked or Enter is released in the password field. The password is passed through
 * Base64Decoder.encode before it goes to both the request and the parser. On success, a non-VIP
 * user is sent to VIP activation, and a VIP user returns RESULT_OK to the caller. A RESULT_OK
 * coming back from the register page is passed on to the caller in the same way.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_loginactivity)
public class HMLoginActivity extends HMBaseActivity {
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jketLogin)
    JKEditText loginInput;
    @ViewById(R.id.jketPassword)
    JKEditText passwordInput;
    /**
     * The generated onActivityResult maps request code 1 to onLoginResult, so the two values must
     * stay equal.
     */
    private final int registerRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void finish() {
        // Every finish() call here, including those made from callbacks, goes through the base
        // class's Finish.
        super.Finish();
    }

    @OnActivityResult(registerRequestCode)
    void onLoginResult(int resultCode, Intent data) {
        // Only a successful registration closes this screen with RESULT_OK. Any other result
        // leaves the login page open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @AfterViews
    void init() {
        // Only the username is prefilled; the password field stays as the layout leaves it.
        if (UserSessionManager.getInstance().restoreLogin()) {
            loginInput.setText(UserSessionManager.getInstance().getUsername());
        }
        passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP means one Enter press triggers one login. That event is
                // consumed, and the key-down event returns false.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    doLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvLogin)
    synchronized void doLogin() {
        // The lock stays until UnlockScreen runs on the success or failure path of the callback.
        LockScreen("登录中...");
        HairApi.login(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String s, byte[] bytes) {
                // The parser gets the same username and encoded password as the request. An empty
                // return string means the login succeeded.
                String errorMessage = ResponseParser.parseLogin(s, loginInput.GetText(), Base64Decoder.encode(passwordInput.GetText()));
                if (errorMessage.equals("")) {
                    ToastUtils.showToast("登录成功", 1);
                    // For a non-VIP user, activation starts from whatever activity is current and
                    // that activity is finished, with no result set here.
                    if (!UserSessionManager.getInstance().isVip()) {
                        JKBaseActivity ta = JKSystem.GetCurrentActivity();
                        if (ta != null) {
                            ta.StartActivity(new Intent(ta, HMVipActivateActivity_.class));
                            ta.finish();
                        }
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    ToastUtils.showToast(errorMessage, 1);
                }
                // Runs after both the success and the error-message branches.
                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, loginInput.GetText(), Base64Decoder.encode(passwordInput.GetText()));
    }

    @Click(R.id.tvRegister)
    void onRegisterClick() {
        // Started for result so that the register page's outcome reaches onLoginResult.
        StartActivityForResult(new Intent(this, HMRegisterActivity_.class), registerRequestCode);
    }

    @Click(R.id.tvForgot)
    void onForgotClick() {
        StartActivity(new Intent(this, HMForgotActivity_.class));
    }

}
