/*
 * Shows a paged style picker and hands a chosen result back to its caller. After views are bound,
 * setupPager builds the adapter with the testMode flag from the "Test" extra and links the pager
 * to its circle indicator. When a screen started with request code 1 returns RESULT_OK, the same
 * result and intent are passed on to whoever opened this screen, and this screen closes.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMStyleSelectAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_styleselectactivity)
public class HMStyleSelectActivity extends HMBaseActivity {
    /**
     * Request code for onResult; HMStyleSelectActivity_ sends request code 1 to onResult, and the
     * annotation needs a constant, which this final literal field provides.
     */
    private final int defaultMode = 1;
    @ViewById(R.id.jkivBack)JKImageView backButton;
    @ViewById(R.id.jkvpMain)JKViewPager pager;
    @ViewById(R.id.jkvpcIndicator)JKViewPagerCircleIndicator indicator;
    /**
     * Filled from the "Test" extra before the layout is set, so setupPager already sees the
     * caller's value.
     */
    @Extra("Test")boolean testMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
            return;
        }
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void setupPager(){
        HMStyleSelectAdapter adapter = new HMStyleSelectAdapter(this,testMode);
        pager.setAdapter(adapter);
        pager.bindIndicator(indicator);
    }

    /**
     * Only RESULT_OK is passed on; any other result code leaves this screen open and sets no
     * result.
     */
    @OnActivityResult(defaultMode)
    void onResult(int resultCode, Intent data){
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick(){
        finish();
    }
}
