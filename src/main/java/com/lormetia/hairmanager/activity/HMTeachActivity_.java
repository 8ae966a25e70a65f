/*
 * Subclass that binds HMTeachActivity to its layout at run time. During onCreate it swaps in its
 * own view-change notifier around the parent's creation and then sets the layout. Every
 * setContentView overload fires onViewChanged, which fills the four view fields and attaches four
 * click handlers and the item clicks of the article list and title row. Last it calls initViews,
 * which starts the first load. initViews uses the view fields, so they must be assigned before it
 * runs, as they are here.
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

public final class HMTeachActivity_
    extends HMTeachActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this instance's notifier; the previous notifier is
        // restored after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged and, through it, the first load.
        setContentView(R.layout.hairmanager_teachactivity);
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
        // A field is left null for any id the layout lacks.
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        refreshLayout = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        titleList = ((JKHorizontalListView) hasViews.findViewById(R.id.jkhlvTitle));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_jkivAD = hasViews.findViewById(R.id.jkivAD);
        View view_vlTalk = hasViews.findViewById(R.id.vlTalk);
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTeachActivity_.this.onBackClick();
                }
            });
        }
        if (view_jkivErrorNet!= null) {
            view_jkivErrorNet.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTeachActivity_.this.onRetryClick();
                }
            });
        }
        if (view_jkivAD!= null) {
            view_jkivAD.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTeachActivity_.this.onInviteClick();
                }
            });
        }
        if (view_vlTalk!= null) {
            view_vlTalk.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTeachActivity_.this.onVideoClick();
                }
            });
        }
        // The position is passed on as it is, and openArticle uses it to index items.
        if (listView!= null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    HMTeachActivity_.this.openArticle(position);
                }
            });
        }
        if (titleList!= null) {
            titleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    HMTeachActivity_.this.selectTitle(position);
                }
            });
        }
        // Runs on each setContentView call, so setting content again would build new adapters and
        // start another type 0 load.
        initViews();
    }

}
