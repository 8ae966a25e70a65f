/*
 * Connects HMVisitListActivity to its layout and its extras. In onCreate it swaps in its own
 * view-change notifier, registers itself and reads the CustomData extra before calling the base
 * onCreate, then restores the previous notifier and sets the layout. Setting the layout triggers
 * onViewChanged, which looks up the views, attaches the click and item-click listeners and finally
 * calls initViews. As a result, the first load starts only once both the views and customData are
 * in place. onActivityResult and setIntent forward to the base class's handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

public final class HMVisitListActivity_ extends com.lormetia.hairmanager.activity.HMVisitListActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Owned by this instance; every setContentView override fires it, so onViewChanged runs after
     * the content is replaced.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored after super.onCreate, so only registrations
        // made during this onCreate land on this instance's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before setContentView: it registers the listener and reads the extras, so
        // customData is set before initViews uses customData.sid.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_visitlistactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // View fields are assigned without null checks; the listeners below are attached only when
        // their view is found.
        statusSwitcher = ((com.dalbeto.control.JKViewSwitcher) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkvsStatus));
        refreshLayout = ((com.dalbeto.control.JKPullToRefresh) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkptrRefresh));
        listView = ((com.lormetia.hairmanager.control.HMRefreshListView) hasViews.findViewById(com.lormetia.hairmanager.R.id.hmrlvList));
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMVisitListActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvVisit);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMVisitListActivity_.this.onAddClick();
                    }

                }
                );
            }
        }
        {
            // The same list view also gets the item-click listener, cast to AdapterView, which
            // passes on only the position.
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.hmrlvList);
            if (view!= null) {
                ((android.widget.AdapterView<?> ) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                        HMVisitListActivity_.this.onItemClick(position);
                    }

                }
                );
            }
        }
        // Runs last so initViews sees every bound view.
        initViews();
    }

    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("CustomData")) {
                // customData is set only when the extra is present; otherwise it keeps its
                // previous value.
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras here means later loads use the customer id from the replacement
        // intent.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, used by onAddClick, is routed; other codes stop after the base
        // call.
        switch (requestCode) {
            case  1 :
                onAddVisitResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
