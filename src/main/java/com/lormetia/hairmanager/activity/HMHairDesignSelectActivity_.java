/*
 * Extends HMHairDesignSelectActivity to fill in its Test extra, its views and its result handling.
 * onCreate makes this activity's notifier current just long enough for init_ to register the
 * activity and read the extras. It then restores the previous notifier and sets the select layout.
 * That setContentView notifies onViewChanged, which binds the back button and face grid and then
 * calls loadOptions. Results with request code 1 are passed to onSelectResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairDesignSelectActivity_ extends HMHairDesignSelectActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_;

    public HMHairDesignSelectActivity_() {
        this.onViewChangedNotifier_ = new OnViewChangedNotifier();
    }

    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * testMode changes only when Test is present, so an intent without it keeps the false default
     * from the superclass.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("Test")) {
            this.testMode = extras.getBoolean("Test");
        }
    }

    /**
     * loadOptions runs last because it sets the adapter on faceGridView, which must be bound
     * first. Each later setContentView repeats this whole step.
     */
    public void onViewChanged(HasViews hasViews) {
        this.backButton = (JKImageView) hasViews.findViewById(R.id.jkivBack);
        this.faceGridView = (JKGridView) hasViews.findViewById(R.id.jkgvFace);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onBackClicked();
                }
            });
        }
        loadOptions();
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onCreate(Bundle bundle) {
        // The displaced notifier is held so it can be put back once registration is done.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
        setContentView(R.layout.hairmanager_hairdesignselectactivity);
    }

    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    public void setContentView(int i) {
        super.setContentView(i);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Code 1 equals the superclass's requestCode field; other codes get only the superclass
     * handling.
     */
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        switch (i) {
            case 1:
                onSelectResult(i2, intent);
                break;
            default:
                break;
        }
    }
}
