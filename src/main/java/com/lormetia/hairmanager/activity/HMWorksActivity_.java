/*
 * Subclass that carries out HMWorksActivity's annotations. onCreate reads the UID extra before the
 * parent's onCreate, then sets the layout, and each setContentView form triggers onViewChanged.
 * That callback looks up the grid, switcher, back button and refresh layout, then wires the back,
 * retry and item clicks to the parent's handlers. It calls initViews last, after every view field
 * is assigned, and the static notifier is swapped in only during onCreate so registration targets
 * this instance.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMStaggeredGrid;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMWorksActivity_ extends HMWorksActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this instance's notifier
        // is installed first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_worksactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("UID")) {
                uid = ((String) extras_.getString("UID"));
            }
        }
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
        staggeredGrid = ((HMStaggeredGrid) hasViews.findViewById(R.id.hmsgStaggered));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        refreshLayout = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        // The retry view is needed only for its click, so it is looked up locally instead of being
        // stored in a field.
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (view_jkivErrorNet!= null) {
            view_jkivErrorNet.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRetryClick();
                }

            }
            );
        }
        if (staggeredGrid!= null) {
            staggeredGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the position is forwarded; the parent's handler uses it to index
                    // hairList.
                    HMWorksActivity_.this.onItemClick(position);
                }

            }
            );
        }
        // Runs after every lookup because initViews and its first loadPage use the grid, the
        // switcher and the refresh layout.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
