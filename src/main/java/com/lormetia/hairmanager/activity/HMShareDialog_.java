/*
 * Subclass that binds the share dialog's view and intent extras by hand. onCreate installs its own
 * view notifier, registers itself and loads extras before the parent onCreate runs, then sets the
 * layout. Each setContentView variant notifies listeners, which leads to onViewChanged, where
 * parentLayout is bound and setupViews runs. Because extras load first, setupViews sees the Type
 * extra.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMShareDialog_ extends HMShareDialog implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The previous notifier is restored right after super.onCreate, so the listener registered
        // here is tied only to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the window width set by the parent is already in place
        // when views are bound and setupViews runs.
        setContentView(R.layout.hairmanager_sharedialog);
    }

    private void registerViewListener(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Runs on every setContentView call, so each call builds another popup through setupViews.
        parentLayout = (LinearLayout) hasViews.findViewById(R.id.vlParent);
        setupViews();
    }

    private void loadExtras()
    {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, every field keeps its default.
        if (extras_!= null)
        {
            if (extras_.containsKey("Path"))
            {
                this.path = extras_.getString("Path");
            }
            if (extras_.containsKey("Title"))
            {
                this.title = extras_.getString("Title");
            }
            if (extras_.containsKey("Message"))
            {
                this.message = extras_.getString("Message");
            }
            if (extras_.containsKey("Url"))
            {
                this.url = extras_.getString("Url");
            }
            if (extras_.containsKey("PathType"))
            {
                this.pathType = extras_.getInt("PathType");
            }
            if (extras_.containsKey("Type"))
            {
                this.type = extras_.getInt("Type");
            }
        }
    }

    /**
     * A new intent reloads the fields, but setupViews does not run again.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadExtras();
    }

}
