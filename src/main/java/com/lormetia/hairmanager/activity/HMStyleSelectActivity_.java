/*
 * Subclass that wires HMStyleSelectActivity to its views and intent at run time. onCreate puts its
 * own view-change notifier in place while the parent creates, reads the extras, and then sets the
 * layout. Each setContentView overload then fires onViewChanged, which looks up the three views,
 * attaches the back click and calls setupPager. onActivityResult sends request code 1 to onResult.
 * Extras are read before the layout is set, so testMode is ready when the pager adapter is built.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMStyleSelectActivity_
    extends HMStyleSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it calls onViewChanged each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration in init_ go to this instance's notifier, and the
        // previous notifier is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set only after the parent's onCreate, so view binding and setupPager run once creation
        // is done.
        setContentView(R.layout.hairmanager_styleselectactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        // Any id the layout lacks leaves its field null; only the back button is null-checked
        // before use.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        pager = ((JKViewPager) hasViews.findViewById(R.id.jkvpMain));
        indicator = ((JKViewPagerCircleIndicator) hasViews.findViewById(R.id.jkvpcIndicator));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMStyleSelectActivity_.this.onBackClick();
                }
            });
        }
        setupPager();
    }

    private void readExtras() {
        // With no extras or no "Test" key, testMode keeps its default of false.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Test")) {
                testMode = extras_.getBoolean("Test");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A replaced intent updates testMode, but views are not bound again, so an adapter already
        // built keeps the earlier value.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code reaches only the parent's handler.
        switch (requestCode) {
            case  1 :
                onResult(resultCode, data);
                break;
        }
    }

}
