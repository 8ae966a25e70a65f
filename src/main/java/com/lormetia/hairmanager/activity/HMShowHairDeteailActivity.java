/*
 * Shows the list received from the grid screen in a swipeable pager, opened at the tapped entry.
 * The "Position" and "List" extras are injected into the fields, and initViews builds the pager
 * adapter from them.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HMShowHairDetailAdapter;
import com.lormetia.hairmanager.bean.HMShowHairData;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_showhairdetailactivity)
public class HMShowHairDeteailActivity extends HMBaseActivity{

    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.jkvpMain)
    JKViewPager viewPager;

    HMShowHairDetailAdapter adapter;

    @Extra("Position")
    int position;
    @Extra("List")
    ArrayList<HMShowHairData> hairList = new ArrayList<HMShowHairData>();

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
        adapter = new HMShowHairDetailAdapter(this, hairList);
        viewPager.setAdapter(adapter);
        // Passing false jumps straight to the entry without scrolling. position is expected to lie
        // within hairList.
        viewPager.setCurrentItem(position, false);
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }


}
