/*
 * Subclass that binds HMBindingAccountActivity's views at run time. onCreate registers this
 * instance with its own notifier. The later setContentView triggers onViewChanged, which looks up
 * the two fields, attaches the back and bind click listeners and calls initViews.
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

public final class HMBindingAccountActivity_ extends HMBindingAccountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only through registration and super.onCreate; the previous
        // static notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_bindingaccountactivity);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so onViewChanged runs after any form of layout
        // setting.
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
        loginField = ((JKEditText)hasViews.findViewById(R.id.jketLogin));
        passwordField = ((JKEditText)hasViews.findViewById(R.id.jketPassword));
        View view = hasViews.findViewById(R.id.jkivBack);
        View view1 = hasViews.findViewById(R.id.tvBinding);
        if (view != null) {
            view.setOnClickListener(new BindingAccountBackListener(this));
        }
        if (view1 != null) {
            view1.setOnClickListener(new BindingAccountBindListener(this));
        }
        // initViews sets the key listener on passwordField, so that field must already be found
        // here.
        initViews();
    }
}
