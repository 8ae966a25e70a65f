/*
 * Subclass of HMAddPriceChildActivity that supplies its four views, the back and submit clicks,
 * and the Add, GroupData and PriceData extras. It follows the same notifier sequence as the order
 * screen: register and load extras before the parent's onCreate, restore the old notifier, then
 * set the layout, which binds the views and calls setupViews. showKeyboard is overridden to run
 * the parent's body on the UI thread after a 1 ms delay.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMAddPriceChildActivity_
        extends HMAddPriceChildActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so the registration in init_ attaches to it; the
        // previous one is restored right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_addpricechildactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the parent's onCreate, so isAdd, groupJson and priceJson hold the intent's
        // values by the time setupViews parses them.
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

    /**
     * submitView is both kept as a field and given the submit click; a lookup that returns null
     * skips its listener.
     */
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        submitView = ((TextView) hasViews.findViewById(R.id.tvSubmit));
        childNameEdit = ((JKEditText) hasViews.findViewById(R.id.jketChild));
        priceEdit = ((JKEditText) hasViews.findViewById(R.id.jketPrice));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);

        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    goBack();
                }
            });
        }

        if (submitView != null) {
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _view) {
                    submit();
                }
            });
        }

        // Last step, so the parent's setupViews sees all four fields assigned.
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    /**
     * Keys missing from the extras leave the field initializers in place: add mode and empty JSON
     * strings.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("Add")) {
                this.isAdd = extras_.getBoolean("Add");
            }
            if (extras_.containsKey("GroupData")) {
                this.groupJson = extras_.getString("GroupData");
            }
            if (extras_.containsKey("PriceData")) {
                this.priceJson = extras_.getString("PriceData");
            }
        }
    }

    /**
     * Calls from the parent's onWindowFocusChanged reach this override, which queues the parent's
     * body on the UI thread with a 1 ms delay and an empty task id.
     */
    @Override
    void showKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HMAddPriceChildActivity_.super.showKeyboard();
            }
        }, 1L);
    }

}
