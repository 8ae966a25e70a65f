/*
 * Lets the user unlock VIP by submitting an activation code or by starting a trial, and any way
 * back out of the screen exits the whole app. Both requests lock the screen with a progress
 * message and parse the response with ResponseParser.parseActivateResult. An empty message counts
 * as success and marks the session VIP through UserSessionManager. The screen is unlocked on every
 * outcome. A successful code opens the main activity before finishing, while a successful trial
 * only finishes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.ExitManager;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_vipactivateactivity)
public class HMVipActivateActivity extends HMBaseActivity {
    @ViewById(R.id.jketNumber)
    JKEditText numberEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this)) {
        } else {
        }
    }

    @AfterViews
    void setupViews() {

    }

    // Leaving this screen without activating exits the app
    @Override
    public void onBackPressed() {
        ExitManager.exitApp();
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        // The on-screen back button behaves like the system back key, so neither way leaves the
        // screen without exiting the app.
        ExitManager.exitApp();
    }

    @Click(R.id.tvActivate)
    void onActivateClicked() {
        // An empty code is rejected here, before any screen lock or request.
        if (numberEdit.GetText().length() == 0) {
            ToastUtils.showToast("激活码不能为空", 1);
            return;
        }

        // The lock stays in place until one of the callbacks below calls UnlockScreen.
        LockScreen("正在激活...");
        HairApi.activateVip(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] bytes) {
                String message = ResponseParser.parseActivateResult(result);
                if (message.equals("")) {
                    ToastUtils.showToast("激活成功", 1);
                    UserSessionManager.getInstance().setVip();
                    // Starts the main screen, then finishes so this screen does not stay on the
                    // back stack.
                    Intent intent = new Intent(HMVipActivateActivity.this, HMMainActivity_.class);
                    StartActivity(intent);
                    finish();
                } else {
                    // A non-empty message is the server's reason for refusing; the screen stays
                    // open for another attempt.
                    ToastUtils.showToast(message, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                // Unlocks first so the screen is usable whatever the failure code; the code itself
                // is not shown.
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        }, numberEdit.GetText());
    }

    @Click(R.id.tvTrial)
    void onTrialClicked() {
        LockScreen("正在激活...");
        // The trial request sends no code, so the empty-code check above does not apply here.
        HairApi.setTrial(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] bytes) {
                String message = ResponseParser.parseActivateResult(result);
                if (message.equals("")) {
                    ToastUtils.showToast("试用成功", 1);
                    UserSessionManager.getInstance().setVip();
                    // Unlike activation, a trial starts no new activity; finishing returns to
                    // whichever screen is below.
                    finish();
                } else {
                    ToastUtils.showToast(message, 1);
                }
                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                // Same handling as an activation failure: unlock, then a generic network-error
                // toast.
                UnlockScreen();
                ToastUtils.showToast("网络异常", 1);
            }
        });
    }
}
