/*
 * Shows a list of images in a pager. The list and the starting index arrive as intent extras; once
 * the views exist, an HMMainPreviewAdapter is built over the list and the pager jumps to the
 * index. The back button closes the screen.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMMainPreviewAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_hairdetailpreviewactivity)
public class HMMainPreviewActivity extends HMBaseActivity
{
    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkvpMain)
    JKViewPager viewPager;
    /**
     * These defaults, an empty list and position 0, remain when the intent carries no such extra.
     * The generated readExtras overwrites them otherwise.
     */
    @Extra("List")
    ArrayList<String> imageList = new ArrayList<String>();
    @Extra("Position")
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @Override
    public void finish()
    {
        super.Finish();
    }

    @Click(R.id.jkivBack)
    void onBackClick()
    {
        finish();
    }

    @AfterViews
    void setupViewPager()
    {
        HMMainPreviewAdapter adapter = new HMMainPreviewAdapter(this, imageList);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(position, false);
    }

}
