/*
 * Subclass of HMBuyListActivity that binds views, clicks, the CustomData extra and activity
 * results by hand. onCreate registers this object with a temporary notifier, reads the extra, runs
 * the parent's onCreate, restores the old notifier and then sets the layout. The setContentView
 * overloads fire onViewChanged, which looks up the three views, attaches the back, add and
 * item-click listeners, and calls initViews. onActivityResult forwards request code 1 to onResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMBuyListActivity_ extends HMBuyListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_buylistactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The extra is read here, before super.onCreate and before initViews, because the first
        // loadData call in initViews reads customData.sid.
        loadCustomData();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The views are assigned before the listeners and initViews, which both depend on them.
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        pullToRefresh = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        {
            View view = hasViews.findViewById(R.id.jkivBack);
            View view1 = hasViews.findViewById(R.id.jkivAdd);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HMBuyListActivity_.this.onBackClicked();
                    }
                });
            }
            if (view1 != null) {
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HMBuyListActivity_.this.onAddClicked();
                    }
                });
            }
        }
        // The item listener passes only the position, and onItemClicked uses it directly as an
        // index into dataList.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    HMBuyListActivity_.this.onItemClicked(i);
                }
            });
        }
        initViews();
    }

    private void loadCustomData() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras, or without the key, customData keeps its previous value, which is null
        // on a fresh instance.
        if (extras_!= null) {
            if (extras_.containsKey("CustomData")) {
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadCustomData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass call runs first for every code. Only request code 1, the code used when
        // starting both the add screen and the item screens, reaches onResult.
        switch (requestCode) {
            case 1:
                onResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
