/*
 * Generated subclass that wires the annotations of HMMainPreviewActivity. Extras are read during
 * listener registration, before the base onCreate, so imageList and position are set before the
 * layout is inflated. Setting the layout fires onViewChanged, which binds the back button and the
 * pager and then calls setupViewPager. setIntent reads the extras again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMMainPreviewActivity_
        extends HMMainPreviewActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Also reads the extras, before the base onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored here, so only the listener registered above sits on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_hairdetailpreviewactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        viewPager = ((JKViewPager) hasViews.findViewById(R.id.jkvpMain));
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // Runs after both views are assigned and after the extras have been read.
        setupViewPager();
    }

    private void readExtras() {
        // With no extras bundle at all, both fields keep their defaults.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("List")) {
                // Each key is copied only when it is present, so a missing "Position" leaves the
                // earlier value in place.
                imageList = extras_.getStringArrayList("List");
            }
            if (extras_.containsKey("Position")) {
                position = extras_.getInt("Position");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Only the fields are refreshed here. The adapter built in setupViewPager is not rebuilt
        // by this call.
        super.setIntent(intent);
        readExtras();
    }
}
