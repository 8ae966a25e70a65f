/*
 * Shows the user's invite code and offers sharing and a wallet screen. init fills the code label
 * from UserSessionManager and prepares the title, message and link that shareApp passes to
 * HMShareDialog_ as intent extras. Tapping the invite list area opens HMWalletActivity_.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_inviteactivity)
public class HMInviteActivity extends HMBaseActivity
{
    @ViewById(R.id.tvInviteCode)
    TextView inviteCodeView;

    @ViewById(R.id.tvInvite)
    TextView inviteButton;

    @ViewById(R.id.jkivImage)
    JKImageView imageView;

    /**
     * Set once in init and read only by shareApp, so sharing depends on init having run.
     */
    private String shareTitle;
    private String shareMessage;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!JKDebug.CheckStatus(this))
        {
            return;
        }
    }

    @AfterViews
    void init()
    {
        // The code is read from the session each time init runs; it is not cached here.
        inviteCodeView.setText("邀请码:" + UserSessionManager.getInstance().getMyInvite());

        // The app name comes from JKSystem at runtime, so the title follows whatever name the
        // application reports.
        shareTitle = "我在用" + JKSystem.GetApplicationName() + "APP";
        shareMessage = "我的邀请码：" + UserSessionManager.getInstance().getMyInvite() + "。专属发型师的APP，真的很好用哦！";
        shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.lormetia.hairmanager";
    }

    @Click(R.id.jkivBack)
    void goBack()
    {
        finish();
    }

    @Click(R.id.tvInvite)
    void shareApp()
    {
        Intent intent = new Intent(this, HMShareDialog_.class);
        // The launcher icon's resource id is sent as text, with PathType 2 given beside it.
        intent.putExtra("Path", JKConvert.toString(R.mipmap.ic_launcher));
        intent.putExtra("PathType", 2);
        intent.putExtra("Title", shareTitle);
        intent.putExtra("Message", shareMessage);
        intent.putExtra("Url", shareUrl);
        intent.putExtra("Type", 4);

        // Opens the dialog with the two null_*_200 animation resources passed as the enter and
        // exit animations.
        StartActivity(intent, R.anim.null_enter_200, R.anim.null_exit_200);
    }

    @Click(R.id.vlInviteList)
    void openWallet()
    {
        Intent intent = new Intent(this, HMWalletActivity_.class);
        StartActivity(intent);
    }
}
