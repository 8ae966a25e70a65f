/*
 * Binds the VIP activation screen to its activity at runtime. During onCreate it makes its own
 * OnViewChangedNotifier current and registers itself as a listener, then restores the previous
 * notifier. Each setContentView overload notifies after the content is set, which runs
 * onViewChanged. That method stores the number field, attaches the back, activate and trial click
 * handlers, and finally calls setupViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKEditText;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVipActivateActivity_ extends HMVipActivateActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the previous one; init_
        // must run while it is current, because the static registration adds this listener to
        // whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored right after super.onCreate so other instances are
        // unaffected; the layout is set only afterwards, and its setContentView triggers
        // onViewChanged.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_vipactivateactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView lets findViewById in onViewChanged see the new
        // view tree.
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
        // A missing id yields null, so numberEdit may be null and each click binding below is
        // skipped rather than failing.
        numberEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketNumber));
        View view_jkivBack = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack);
        View view_tvActivate = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvActivate);
        View view_tvTry = hasViews.findViewById(com.lormetia.hairmanager.R.id.tvTry);
        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        if (view_tvActivate != null) {
            view_tvActivate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onActivateClicked();
                }
            });
        }
        if (view_tvTry != null) {
            view_tvTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTrialClicked();
                }
            });
        }
        // setupViews runs last, once numberEdit and all click handlers are in place.
        setupViews();
    }

}
