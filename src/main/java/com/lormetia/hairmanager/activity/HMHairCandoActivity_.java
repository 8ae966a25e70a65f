/*
 * Wires up HMHairCandoActivity by reading its "PhotoID" extra, setting its layout and binding its
 * views. init_ loads the extra before super.onCreate and before the layout is set, so photoId is
 * in place when setupList starts the first request. Each setContentView variant notifies the
 * listener, and onViewChanged binds the back view and list, attaches the back handler and calls
 * setupList. setIntent reloads the extra.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairCandoActivity_ extends HMHairCandoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so only this instance receives
        // the registration made in init_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_haircandoactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before the layout is set, because setupList's first loadPage sends
        // photoId.
        loadExtras();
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
        backView = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMHairCandoActivity_.this.onBackClick();
                }
            }

            );
        }
        // Runs after listView is assigned, since setupList sets its adapter and refresh listener.
        setupList();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or without the key, photoId keeps its current value, which starts as
        // null.
        if (extras_ != null) {
            if (extras_.containsKey("PhotoID")) {
                photoId = extras_.getString("PhotoID");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the field is updated here; setupList does not run again, so the list is not
        // reloaded.
        super.setIntent(newIntent);
        loadExtras();
    }

}
