/*
 * Changes the signed-in user's password using an old-password field and a new-password field. Each
 * time the window gains focus the keyboard opens on the old field. Enter on the new field or a tap
 * on the submit view calls onSubmit, which checks that both fields are non-empty, locks the screen
 * and sends both values through Base64Decoder.encode to HairApi.setPassword. The callback shows
 * the parser's error or closes the screen, and releases the lock on success and on failure.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_changepwactivity)
public class HMChangePWActivity extends HMBaseActivity {
    @ViewById(R.id.jketOldPW) JKEditText oldPwInput;
    @ViewById(R.id.jkivBack) JKImageView backButton;
    @ViewById(R.id.jkivShowPwd) JKImageView showPwdButton;
    @ViewById(R.id.jketNewPW) JKEditText newPwInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!JKDebug.CheckStatus(this));
    }

    @Override
    public void finish() {
        // Closes through the base class Finish with no animation arguments.
        super.Finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            openKeyboard();
        }
    }

    /**
     * The 1 ms delay posts the call to the UI thread, so the keyboard opens after the focus change
     * has returned rather than inside it.
     */
    @UiThread(delay = 1)
    void openKeyboard() {
        JKSystem.OpenKeyboard(oldPwInput);
    }

    @AfterViews
    void initEnterKey() {
        newPwInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                boolean retur=false;

                // Only the key-up of Enter submits and is consumed, so one press submits once; the
                // key-down and every other key return false and keep their default handling.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    if(keyEvent.getAction()==KeyEvent.ACTION_UP) {
                        onSubmit();
                        retur=true;
                    }
                }

                return retur;
            }
        });
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.jkivShowPwd)
    void onTogglePassword() {
        // The button's selected state is the toggle: selected shows the new password as plain
        // text, and unselected masks it.
        showPwdButton.setSelected(!showPwdButton.isSelected());
        if (showPwdButton.isSelected()) {
            // The cursor position is read before the transformation method is swapped and restored
            // afterwards, so toggling keeps the caret where it was.
            int index = newPwInput.getSelectionStart();
            newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            newPwInput.setSelection(index);
        }
        else {
            int index = newPwInput.getSelectionStart();
            newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPwInput.setSelection(index);
        }
    }

    @Click(R.id.jktvSubmit)
    void onSubmit() {
        // The old password is checked first, so with both fields empty only the old-password toast
        // appears.
        if (oldPwInput.GetText().length()==0) {
            ToastUtils.showToast("旧密码不能为空", 1);
            return;
        }

        if (newPwInput.GetText().length()==0) {
            ToastUtils.showToast("新密码不能为空", 1);
            return;
        }


        LockScreen("正在修改密码");

        HttpResultCallback callback = new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> map, String result, byte[] data) {
                // The new password is read from the field again and passed through the same
                // Base64Decoder.encode as in the request.
                String error = ResponseParser.parsePasswordChange(result, Base64Decoder.encode(newPwInput.GetText()));
                if (error.equals("")) {
                    ToastUtils.showToast("修改成功", 1);
                    // On success finish runs before UnlockScreen; on a parser error the screen
                    // stays open for another try.
                    finish();
                }
                else {
                    ToastUtils.showToast(error, 1);
                }

                UnlockScreen();
            }

            @Override
            public void onFailure(int i) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        };

        HairApi.setPassword(callback, Base64Decoder.encode(oldPwInput.GetText()), Base64Decoder.encode(newPwInput.GetText()));
    }
}
