/*
 * Menu screen whose four buttons each open another screen through StartActivity: the scalp
 * question flow, hair design, color design and the style main screen. A back button closes it. No
 * view needs setup after binding, so initViews is empty.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.hairmanager_testactivity)
public class HMTestActivity extends HMBaseActivity{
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

    @Click(R.id.btnScalp)
    void openScalpQuestion(){
        // Every intent here carries no extras; only the target class differs.
        StartActivity(new Intent(this,HMScalpQuestionActivity_.class));
    }

    @Click(R.id.btnDesign)
    void openHairDesign(){
        StartActivity(new Intent(this,HMHairDesignActivity_.class));
    }

    @Click(R.id.btnColorDesign)
    void openColorDesign(){
        StartActivity(new Intent(this,HMColorDesigMainActivity_.class));
    }

    @Click(R.id.btnTeach)
    void openStyleMain(){
        StartActivity(new Intent(this,HMStyleMainActivity_.class));
    }
}
