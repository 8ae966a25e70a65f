/*
 * Subclass that binds HMBindingActivity's views at run time and routes results. onCreate registers
 * this instance with its own notifier. setContentView then fires onViewChanged, which looks up the
 * title, member title and list views, attaches the back and add listeners, and calls initViews to
 * start the member load. Results for request code 1 go to onResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMBindingActivity_ extends HMBindingActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's one only during registration and
        // super.onCreate; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_bindingactivity);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify after the layout is set, so the fields are bound before any
        // use.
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
        titleView = ((TextView)hasViews.findViewById(R.id.tvTitle));
        memberTitleView = ((TextView)hasViews.findViewById(R.id.tvMemberTitle));
        listView = ((ListView)hasViews.findViewById(R.id.lvList));
        View view = hasViews.findViewById(R.id.jkivBack);
        View view1 = hasViews.findViewById(R.id.tvBinding);
        if (view != null) {
            view.setOnClickListener(new BindingBackListener(this));
        }
        if (view1 != null) {
            view1.setOnClickListener(new BindingAddListener(this));
        }
        // initViews dereferences titleView and listView, so both must be present in the layout.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 1 is the one onAddClicked uses. Other codes get only the base handling.
            case 1:
                onResult(resultCode, data);
                break;
            default:
                break;
        }
    }
}
