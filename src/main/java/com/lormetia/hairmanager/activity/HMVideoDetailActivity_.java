/*
 * Binds HMVideoDetailActivity to its layout: it copies the ID extra into videoId, sets the layout,
 * and then, on the view-change notification, looks up each view, attaches the four click handlers
 * and calls initViews. Because extras are injected before the layout is set, loadVideo always runs
 * with the intent's ID in place.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVideoDetailActivity_
        extends HMVideoDetailActivity
        implements HasViews, OnViewChangedListener
{


    /**
     * One notifier per instance; the setContentView overloads fire it so that onViewChanged runs
     * right after each layout change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init_ runs, so the registration in init_ attaches to
        // it, then restores the previous notifier after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so fields are bound and initViews runs only after the base onCreate
        // returns.
        setContentView(R.layout.hairmanager_videodetailactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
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
        // Each lookup may yield null if the layout lacks the id; click listeners are attached only
        // to views that were found.
        statusView = (JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus);
        imageView = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        adView = (JKImageView) hasViews.findViewById(R.id.jkivAD);
        urlView = (JKTextView) hasViews.findViewById(R.id.jktvUrl);
        titleView = (JKTextView) hasViews.findViewById(R.id.jktvTitle);
        contentView = (JKTextView) hasViews.findViewById(R.id.jktvContent);
        viewCountView = (TextView) hasViews.findViewById(R.id.tvViews);
        View view_back = hasViews.findViewById(R.id.jkivBack);
        if (view_back != null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoDetailActivity_.this.onBackClick();
                }
            });
        }
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoDetailActivity_.this.onPlayClick();
                }
            });
        }
        if (adView != null) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoDetailActivity_.this.onAdClick();
                }
            });
        }
        if (urlView != null) {
            urlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMVideoDetailActivity_.this.onUrlClick();
                }
            });
        }
        // Runs after all views and listeners are set, and starts the detail request.
        initViews();
    }

    private void injectExtras() {
        Bundle bundle = getIntent().getExtras();
        // Leaves videoId unchanged when there are no extras or no ID key, so on first launch it
        // keeps its empty default.
        if (bundle != null && bundle.containsKey("ID")) {
            videoId = bundle.getString("ID");
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the ID whenever a new intent is set, but makes no new request here; only
        // initViews loads.
        injectExtras();
    }

}
