/*
 * Form for binding a hairdresser account by login and password. The bind view and the Enter key on
 * the password field both call onBindClicked, and BindingResultCallback handles the reply.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.algorithm.Base64Decoder;
import com.dalbeto.control.JKEditText;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.network.HairApi;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 绑定发型师账号
 */
@EActivity(R.layout.hairmanager_bindingaccountactivity)
public class HMBindingAccountActivity extends HMBaseActivity {
    @ViewById(R.id.jketLogin)
    JKEditText loginField;
    @ViewById(R.id.jketPassword)
    JKEditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
        }
    }

    @AfterViews
    void initViews() {
        passwordField.setOnKeyListener(new BindingKeyListener(this));
    }

    @Click (R.id.jkivBack)
    void onBackClicked(){
        finish();
    }

    @Click (R.id.tvBinding)
    void onBindClicked(){
        LockScreen("正在绑定...");
        // The password text goes through Base64Decoder.encode before sending. Neither field is
        // checked for empty input before the request.
        HairApi.setBind(new BindingResultCallback(this), loginField.GetText(), Base64Decoder.encode(passwordField.GetText()));
    }
}
