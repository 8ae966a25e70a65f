/*
 * Subclass that carries out the wiring described by the annotations on HMUserSpaceActivity. It
 * copies the "ID" extra into userId, binds the three @ViewById fields and the click handlers, and
 * then calls initViews. Binding goes through an OnViewChangedNotifier: onCreate registers this
 * activity as the listener, and every setContentView override fires notifyViewChanged, which runs
 * onViewChanged.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefresh2ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMUserSpaceActivity_
        extends HMUserSpaceActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in so that registerOnViewChangedListener in init_
        // attaches to it. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are injected before super.onCreate, so userId is already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call leads to onViewChanged, then initViews, then loadUserInfo, which is why userId
        // must be injected before this point.
        setContentView(R.layout.hairmanager_userspaceactivity);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Missing extras or a missing "ID" key leave userId at its default "".
        if (extras_!= null) {
            if (extras_.containsKey("ID")) {
                userId = extras_.getString("ID");
            }
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Each view is null-checked, so a layout without one of these views just skips that listener.
     * initViews runs last because it needs listView and statusSwitcher, and it runs again on every
     * setContentView call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listView = ((HMRefresh2ListView) hasViews.findViewById(R.id.hmrlvList));
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_jkivShare = hasViews.findViewById(R.id.jkivShare);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_jkivErrorNet != null) {
            view_jkivErrorNet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRefreshClick();
                }
            });
        }
        if (view_jkivShare != null) {
            view_jkivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShareClick();
                }
            });
        }
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the ID, but this does not reload the profile by itself.
        injectExtras_();
    }

}
