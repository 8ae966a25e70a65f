/*
 * Entry screen of a style flow: three images open the style selection screen and three open the
 * question screen. Both are started with the "Test" flag and request code 1. When either one
 * returns RESULT_OK, its data is passed on to this screen's caller and this screen closes. Any
 * other result keeps it open.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_stylemainactivity)
public class HMStyleMainActivity extends HMBaseActivity{

    @ViewById(R.id.jkivBack)
    JKImageView backButton;

    @Extra("Test")
    boolean testMode = false;

    private final int styleType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void finish() {
        super.Finish();
    }

    @AfterViews
    void initViews() {

    }

    @Click({R.id.jkivExample, R.id.jkivPack, R.id.jkivResult})
    void openSelectStyle() {
        Intent dialogIntent = new Intent(HMStyleMainActivity.this, HMStyleSelectActivity_.class);
        dialogIntent.putExtra("Test", testMode);
        // Both child screens share request code 1, so onSelectResult handles the result from
        // either.
        StartActivityForResult(dialogIntent, 1);
    }

    @Click({R.id.jkivEnter, R.id.jkivStart, R.id.jkivImage1})
    void openQuestion() {
        Intent dialogIntent = new Intent(HMStyleMainActivity.this, HMStyleQuestionActivity_.class);
        dialogIntent.putExtra("Test", testMode);
        StartActivityForResult(dialogIntent, 1);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @OnActivityResult(1)
    void onSelectResult(int resultCode, Intent data) {
        if(resultCode == RESULT_OK) {
            // The child's result Intent is passed on unchanged, so the caller receives whatever
            // the selection or question screen returned.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
