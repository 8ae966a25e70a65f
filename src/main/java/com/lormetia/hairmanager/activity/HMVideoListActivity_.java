/*
 * Binds HMVideoListActivity to its layout: onCreate registers for the view-change notification and
 * sets the layout. onViewChanged then finds the status, refresh, title and list views, hooks four
 * click targets and two item-click lists to the parent's handlers, and ends with initViews, which
 * starts the first load. No extras are read for this screen.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKHorizontalListView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVideoListActivity_
        extends HMVideoListActivity
        implements HasViews, OnViewChangedListener
{


    /**
     * The setContentView overloads fire this notifier, so binding follows every layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, init_ registers the activity on it; the previous
        // notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so initViews runs before onCreate
        // returns and before onResume uses titleAdapter.
        setContentView(R.layout.hairmanager_videolistactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // Views missing from the layout come back null; these field lookups are not checked, while
        // each listener below is attached only when its view exists.
        statusView = (JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus);
        refreshView = (JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh);
        titleListView = (JKHorizontalListView) hasViews.findViewById(R.id.jkhlvTitle);
        listView = (HMRefreshListView) hasViews.findViewById(R.id.hmrlvList);
        View view_back = hasViews.findViewById(R.id.jkivBack);
        // These four views are only click targets, so they are not kept in fields; a missing one
        // simply gets no listener.
        View view_errorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_ad = hasViews.findViewById(R.id.jkivAD);
        View view_talk = hasViews.findViewById(R.id.vlTalk);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoListActivity_.this.onBackClick();
                }
            });
        }
        if (view_errorNet != null) {
            view_errorNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoListActivity_.this.onRetryClick();
                }
            });
        }
        if (view_ad != null) {
            view_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoListActivity_.this.onInviteClick();
                }
            });
        }
        if (view_talk != null) {
            view_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoListActivity_.this.onWebClick();
                }
            });
        }
        if (titleListView != null) {
            // Item clicks pass only the adapter position, and the parent uses it to index
            // titleList or videoList directly.
            titleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HMVideoListActivity_.this.onTitleItemClick(position);
                }
            });
        }
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    HMVideoListActivity_.this.onVideoItemClick(position);
                }
            });
        }
        // Called after every field and listener is in place, because initViews sets adapters on
        // these views and requests the first page.
        initViews();
    }

}
