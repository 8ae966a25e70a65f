/*
 * Shows the signed-in user's card as a dialog-style screen, with nickname, store, introduction
 * text, avatar and QR code all read from the UserSessionManager singleton. init fills these in
 * once the views are bound. onCreate sets the window width to the x value returned by
 * JKSystem.GetScreenOrientation(1) and lets a touch outside the window close it.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_carddialog)
public class HMCardDialog extends HMBaseActivity {
    @ViewById(R.id.jktvStore) JKTextView storeText;
    @ViewById(R.id.jktvSign) JKTextView signText;
    @ViewById(R.id.tvName) TextView nameText;

    @ViewById(R.id.jkivHead) JKImageView headImage;
    @ViewById(R.id.jkivQRcode) JKImageView qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp;
        lp = getWindow().getAttributes();
        // Only the width is changed, and the attributes object has to be passed back through
        // setAttributes for the change to take effect.
        lp.width = JKSystem.GetScreenOrientation(1).x;
        getWindow().setAttributes(lp);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void finish() {
        // Every close, including the outside touch enabled in onCreate, goes through the base
        // class Finish with the null_enter_200 and scalesmall_exit_200 animation resources.
        super.Finish(R.anim.null_enter_200, R.anim.scalesmall_exit_200);
    }

    @AfterViews
    void init() {
        nameText.setText(UserSessionManager.getInstance().getNickName());

        storeText.setText(UserSessionManager.getInstance().getMendian());
        signText.setText(UserSessionManager.getInstance().getIntroduce());

        headImage.setImageHttp(UserSessionManager.getInstance().getAvatar());
        qrImage.setImageHttp(UserSessionManager.getInstance().getQrcode());
    }
}
