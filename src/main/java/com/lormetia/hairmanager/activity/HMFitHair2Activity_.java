/*
 * Binds the views, click handlers and Title extra declared in HMFitHair2Activity, then calls its
 * setupViews. The extra is injected before the base onCreate runs. The later setContentView call
 * makes the notifier invoke onViewChanged, which looks up each view, attaches the listeners and
 * finally runs setupViews. So setupViews sees both the title and the bound views.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMFitHair2Activity_ extends HMFitHair2Activity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier first lets the static registration below attach this activity
        // to it. The earlier notifier is restored once the base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs even when the base onCreate returned early after its status check, so the
        // layout is set and setupViews runs either way.
        setContentView(R.layout.hairmanager_fithairactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload reports the new content, so any later setContentView call looks up the
        // views again and reruns setupViews, and with it initData.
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
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        faceTypeView = ((TextView) hasViews.findViewById(R.id.tvFaceType));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrTitle));
        // A listener is attached only if the view was found in the layout.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (faceTypeView!= null) {
            faceTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showStyleMenu();
                }
            });
        }
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onWorkItemClick(position);
                }
            });
        }
        // Called last, once every view field has been looked up.
        setupViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present Title key overwrites the field; without it the field keeps its
            // empty-string default.
            if (extras_.containsKey("Title")) {
                title = extras_.getString("Title");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Only the title field is refreshed. The title bar and the filtered list stay as they were
        // until setupViews runs again.
        injectExtras();
    }
}
