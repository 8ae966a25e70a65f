/*
 * Shows a customer's bespeak list in pages and opens the add screen for a new or a chosen entry.
 * initViews wires the adapter and both refresh listeners, then runs a first load. loadPage starts
 * every request, and BespeakResultCallback writes the rows, pageIndex and view states back into
 * this activity's package-private fields. A RESULT_OK from the add screen triggers a fresh first
 * load, and finish reports RESULT_OK once any page has loaded.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.holder.IntHolder;
import com.dalbeto.json.JsonHelper;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.BespeakListAdapter;
import com.lormetia.hairmanager.bean.HMBespeakListData;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.control.HMRefreshListView;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * 顾客预约列表
 */
@EActivity(R.layout.hairmanager_bespeaklistactivity)
public class HMBespeakListActivity extends HMBaseActivity {


    @ViewById(R.id.jkvsStatus)
    JKViewSwitcher statusSwitcher;
    @ViewById(R.id.jkptrRefresh)
    JKPullToRefresh pullToRefresh;
    @ViewById(R.id.hmrlvList)
    HMRefreshListView listView;
    @Extra("CustomData")
    HMRequestCustom2Data customData;

    /**
     * Shared with the adapter and changed in place by BespeakResultCallback, so the adapter is
     * notified after each change.
     */
    ArrayList<HMBespeakListData> bespeakList = new ArrayList<>();
    BespeakListAdapter adapter;
    /**
     * Next page to request. First load and refresh reset it to 1, and each successful reply raises
     * it by one.
     */
    int pageIndex = 1;
    private final int pageSize = 20;
    private final int startPage = 1;
    /**
     * Set by the first successful parse. finish reads it to decide whether to report RESULT_OK.
     */
    boolean dataLoaded = false;
    IntHolder parser = new IntHolder(0);
    /**
     * Raised on every first load or refresh. A load-more answer requested before that is dropped.
     */
    int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!JKDebug.CheckStatus(this)) {
        }
    }

    @AfterViews
    void initViews() {
        adapter = new BespeakListAdapter(this, bespeakList);
        listView.setAdapter(adapter);

        listView.setRefreshListener(new BespeakLoadMoreListener(this));

        pullToRefresh.setRefreshListener(new BespeakRefreshListener(this));

        loadPage(0);
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }

    @Override
    public void finish() {
        if (dataLoaded) {
            this.setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }

    @Click(R.id.jkivAdd)
    void onAddClicked() {
        Intent i = new Intent(this, HMAddBespeakActivity_.class);
        i.putExtra("CustomData", customData);
        this.StartActivityForResult(i, 1);
    }

    @ItemClick(R.id.hmrlvList)
    void onItemClicked(int position) {
        Intent i = new Intent(this, HMAddBespeakActivity_.class);
        i.putExtra("CustomData", customData);
        // The chosen row travels as JSON under BespeakListData, while onAddClicked sends only
        // CustomData.
        i.putExtra("BespeakListData", JsonHelper.toJson(bespeakList.get(position)));
        this.StartActivityForResult(i, 1);
    }

    // mode: 0 first load, 1 pull-to-refresh, 2 load more
    final void loadPage(int mode) {
        if (mode == 0) {
            statusSwitcher.setDisplayedChild(3);
        }
        if ((mode == 0) || (mode == 1)) {
            // Example: after three successful pages pageIndex is 4. A refresh sets it back to 1
            // and raises loadGeneration, so a load-more still in flight is ignored.
            pageIndex = startPage;
            loadGeneration++;
        }
        // customData.sid is read without a null check, so the CustomData extra must be present
        // before the first load.
        HairApi.getCustomerReserve(new BespeakResultCallback(this, mode), customData.sid, pageIndex);
    }

    @OnActivityResult(1)
    void onResult(int result, Intent data) {
        if (result == RESULT_OK) {
            loadPage(0);
        }
    }
}
