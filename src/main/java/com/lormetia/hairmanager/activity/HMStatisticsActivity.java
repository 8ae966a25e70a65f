/*
 * Hosts two statistics fragments in the R.id.vfMain container and switches between them with two
 * tabs. The "Select" extra picks the first one shown. Each show method swaps its fragment in only
 * when that fragment is not already added, then marks the matching tab. Both fragments are created
 * once per activity instance and reused on every switch.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dalbeto.debug.JKDebug;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.frgment.HMCustomStatisticsFragment;
import com.lormetia.hairmanager.frgment.HMCustomStatisticsFragment_;
import com.lormetia.hairmanager.frgment.HMOrderStatisticsFragment;
import com.lormetia.hairmanager.frgment.HMOrderStatisticsFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_statisticsactivity)
public class HMStatisticsActivity extends HMBaseActivity{

    @ViewById(R.id.tvOrderRecord)
    TextView orderTab;
    @ViewById(R.id.tvCustomRecord)
    TextView customTab;

    @Extra("Select")
    int select = 0;

    private HMOrderStatisticsFragment orderFragment = new HMOrderStatisticsFragment_();
    private HMCustomStatisticsFragment customFragment = new HMCustomStatisticsFragment_();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JKDebug.CheckStatus(this);
    }

    @AfterViews
    void initViews() {
        if(select == 0) {
            showOrderStatistics();
        }
        else {
            showCustomStatistics();
        }
    }

    @Click(R.id.jkivBack)
    void onBackClick() {
        finish();
    }

    @Click(R.id.tvOrderRecord)
    void showOrderStatistics() {
        // Tapping the tab that is already showing does nothing. The replace removes the other
        // fragment, so that fragment is no longer added and its tab can swap it back in.
        if(!orderFragment.isAdded()) {
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(R.id.vfMain, orderFragment);
            // Lets the switch go through even after state has been saved, at the risk of this
            // change being lost if the activity is restored.
            fragTransaction.commitAllowingStateLoss();
            updateTabs(0);
        }
    }

    @Click(R.id.tvCustomRecord)
    void showCustomStatistics() {
        if(!customFragment.isAdded()) {
            FragmentTransaction fragTransaction = getSupportFragmentManager().beginTransaction();
            fragTransaction.replace(R.id.vfMain, customFragment);
            fragTransaction.commitAllowingStateLoss();
            updateTabs(1);
        }
    }

    /**
     * The parameter hides the select field, and only the tab views change. Values other than 0 and
     * 1 leave both tabs as they are.
     */
    private void updateTabs(int select) {
        switch (select) {
            case 0:
                orderTab.setSelected(true);
                customTab.setSelected(false);
                break;
            case 1:
                orderTab.setSelected(false);
                customTab.setSelected(true);
                break;
        }
    }
}
