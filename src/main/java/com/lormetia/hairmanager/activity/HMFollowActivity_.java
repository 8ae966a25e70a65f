/*
 * Binds the views and extras declared in HMFollowActivity and routes view events to its handlers.
 * onCreate installs this instance's notifier, reads the "Follow" and "Fans" extras, runs the base
 * onCreate, restores the previous notifier and sets the layout. Setting the layout fires
 * onViewChanged, which looks up each view, attaches the click and item-click listeners and then
 * calls initViews. Counts must be read before initViews writes the tab labels, and views must be
 * bound before initViews uses them.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMFollowActivity_ extends HMFollowActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and the base onCreate. This way the
        // registration in init_ attaches this instance to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers notifyViewChanged through the override below, and that
        // call is what binds the views.
        setContentView(R.layout.hairmanager_followactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the current layout leaves its field null, and that view then gets
        // no listener.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        pullToRefresh = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        followRadio = ((RadioButton) hasViews.findViewById(R.id.rbFollow));
        fansRadio = ((RadioButton) hasViews.findViewById(R.id.rbFans));
        // The error view is not kept in a field; its click is only wired to onTabClick.
        View view_errorNet = hasViews.findViewById(R.id.jkivErrorNet);
        if (view_errorNet != null) {
            view_errorNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabClick();
                }
            });
        }

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        if (followRadio != null) {
            followRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFollowClick();
                }
            });
        }

        if (fansRadio != null) {
            fansRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onFansClick();
                }
            });
        }

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The adapter position is passed through unchanged as the index into items.
                    openUserSpace(i);
                }
            });
        }
        // initViews runs only after every field above has been assigned.
        initViews();
    }

    private void readExtras() {
        // Absent keys keep the field defaults of 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Follow")) {
                followCount = extras_.getInt("Follow");
            }
            if (extras_.containsKey("Fans")) {
                fansCount = extras_.getInt("Fans");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

}
