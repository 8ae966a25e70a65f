/*
 * Generated subclass that wires the annotations of HMLoadingActivity. onCreate installs its own
 * notifier while the base onCreate runs, then sets the layout. Every setContentView overload
 * notifies listeners, which calls afterViews. openNextPage is redirected to run on the UI thread
 * 2000 ms after it is called.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMLoadingActivity_
        extends HMLoadingActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active before. That one is restored after
        // super.onCreate, so registration only lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so afterViews runs against inflated views.
        setContentView(R.layout.hairmanager_loadingactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        afterViews();
    }

    @Override
    void openNextPage() {
        // Each call posts a new delayed task with an empty id. The base class's pending flag is
        // what stops onResume from posting twice.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HMLoadingActivity_.super.openNextPage();
            }
        }, 2000);
    }
}
