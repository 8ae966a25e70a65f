/*
 * Subclass that binds HMBespeakListActivity's views and handlers at run time. onCreate registers
 * this instance with its own notifier and reads the intent extras. setContentView then fires the
 * notifier, which calls onViewChanged to look up the views, attach the click listeners and run
 * initViews. Results for request code 1 are routed to onResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMBespeakListActivity_ extends HMBespeakListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one only while registering and
        // running super.onCreate; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_bespeaklistactivity);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before setContentView because initViews calls loadPage, which needs
        // customData.
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload ends by notifying, so the views are bound whichever form is
        // used.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
        pullToRefresh = ((JKPullToRefresh)hasViews.findViewById(R.id.jkptrRefresh));
        listView = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
        View view = hasViews.findViewById(R.id.jkivBack);
        View view1 = hasViews.findViewById(R.id.jkivAdd);
        // Missing click targets are skipped. listView still must exist, because initViews uses it
        // without a check.
        if (view != null) {
            view.setOnClickListener(new BespeakBackClickListener(this));
        }
        if (view1 != null) {
            view1.setOnClickListener(new BespeakAddClickListener(this));
        }
        if (listView != null) {
            listView.setOnItemClickListener(new BespeakItemClickListener(this));
        }
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null && extras_.containsKey("CustomData")){
            customData = (HMRequestCustom2Data) extras_.getParcelable("CustomData");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps customData in step when the activity's intent is replaced.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onResult(resultCode, data);
                break;
            default:
                break;
        }
    }
}
