/*
 * Connects a layout's views to fields and click handlers of the superclass through the
 * AndroidAnnotations view-change notifier. onCreate registers this activity on its own notifier,
 * runs the superclass onCreate and then sets the layout. Each setContentView overload fires that
 * notifier, which calls onViewChanged. onViewChanged looks up four fields and two more views and
 * attaches handlers to the views it finds. Results for request code 1 are passed on to onResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMNormalListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the view fields and click handlers that HMPreviewPriceActivity declares, then calls its
 * setupViews().
 */
public final class HMPreviewPriceActivity_ extends com.lormetia.hairmanager.activity.HMPreviewPriceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. init_ registers the activity on it, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This makes the instance's notifier the current one, so the static registration in init_
        // lands on it. The previous notifier is kept and put back once super.onCreate returns, so
        // registrations made elsewhere later do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate has returned. This setContentView call fires
        // onViewChanged, which fills the fields and then runs setupViews().
        setContentView(R.layout.hairmanager_previewpriceactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload calls the superclass first, so the views exist before onViewChanged looks them
     * up. Calling any overload again repeats the lookups and runs setupViews again.
     */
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
        // Each field takes whatever findViewById returns, which is null when the layout lacks that
        // id. Click handlers are attached below only to views that were found.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        helpButton = ((JKImageView) hasViews.findViewById(R.id.jkivHelp));
        listView = ((HMNormalListView) hasViews.findViewById(R.id.hmnlvList));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        // These two views are needed only as click targets, so they stay in locals instead of
        // fields.
        View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
        View view_jkivAdd = hasViews.findViewById(R.id.jkivAdd);
        if (backButton!= null) {
            backButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewPriceActivity_.this.onBackClick();
                }

            }
            );
        }
        if (view_jkivErrorNet!= null) {
            view_jkivErrorNet.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewPriceActivity_.this.onRetryClick();
                }

            }
            );
        }
        if (helpButton!= null) {
            helpButton.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewPriceActivity_.this.onHelpClick();
                }

            }
            );
        }
        if (view_jkivAdd!= null) {
            view_jkivAdd.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewPriceActivity_.this.onAddClick();
                }

            }
            );
        }
        // setupViews() runs last, once every field and listener is in place.
        setupViews();
    }

    /**
     * The superclass sees the result first. Request code 1 is then forwarded to onResult, and any
     * other code goes only to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1 :
                onResult(resultCode, data);
                break;
        }
    }

}
