/*
 * Concrete subclass of HMBindingChildActivity that wires the annotated views and the back-button
 * click by hand. onCreate installs its own notifier while the parent's onCreate runs, restores the
 * previous notifier and then sets the layout. Every setContentView overload reports to that
 * notifier, which calls onViewChanged. onViewChanged looks up the three views, attaches the back
 * listener and finally calls initViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMBindingChildActivity_ extends HMBindingChildActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This object is registered as a view-change listener while its own notifier is current.
        // The previous notifier is put back before the layout is set, so only this instance
        // receives the later notifications.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_bindingchildactivity);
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
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        subtitleView = ((TextView) hasViews.findViewById(R.id.tvSub));
        listView = ((ListView) hasViews.findViewById(R.id.lvList));
        {
            View view = hasViews.findViewById(R.id.jkivBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HMBindingChildActivity_.this.onBackClicked();
                    }
                });
            }
        }
        // initViews runs last because it reads titleView, subtitleView and listView, which are
        // only assigned just above.
        initViews();
    }

}
