/*
 * Subclass of HMBindingNoticeActivity that binds its back-button click by hand. onCreate registers
 * this object with a temporary notifier around the parent's onCreate, restores the previous
 * notifier and then sets the layout. Each setContentView overload fires the notifier, whose
 * onViewChanged attaches the click listener and calls initViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMBindingNoticeActivity_ extends HMBindingNoticeActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround super.onCreate so the listener registration lands on
        // this instance's notifier rather than any other.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_bindingnoticeactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        View view = hasViews.findViewById(R.id.jkivBack);
        // The null check lets a layout without the back view load without a crash; in that case no
        // listener is attached.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMBindingNoticeActivity_.this.onBackClicked();
                }
            });
        }
        // Each setContentView overload notifies, so initViews runs on every content change, not
        // only the first.
        initViews();
    }

}
