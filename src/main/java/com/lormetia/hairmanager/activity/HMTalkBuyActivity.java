/*
 * Contact screen with a back button and a send button: send calls PhoneCaller.call with a number
 * fixed in code, and back closes the screen. initViews has nothing to set up once views are bound.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.debug.JKDebug;
import com.dalbeto.smsshare.sms.PhoneCaller;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.hairmanager_talkbuyactivity)
public class HMTalkBuyActivity extends HMBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @AfterViews
    void initViews(){

    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }

    @Click(R.id.tvSend)
    void callService(){
        // To change the number dialed, edit this literal.
        PhoneCaller.call("01000000000");
    }
}
