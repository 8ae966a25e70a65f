/*
 * Subclass that wires up HMAddPriceGroupActivity at runtime. In onCreate it installs its own
 * notifier, registers itself as a listener and reads the intent extras. It then runs the base
 * onCreate and restores the previous notifier. Calling setContentView fires onViewChanged, which
 * binds the three views, attaches the back and submit click handlers, and only then calls init. As
 * a result, init always sees the loaded extras and the bound views. showKeyboard is overridden to
 * run the base method as a UI-thread task after 1 ms.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMAddPriceGroupActivity_ extends HMAddPriceGroupActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload reports to it so that view binding
     * follows every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current. Swapping in this
        // instance's notifier first makes this activity register with it, and the previous
        // notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, and this triggers onViewChanged, view binding and init.
        setContentView(com.lormetia.hairmanager.R.layout.hairmanager_addpricegroupactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are loaded before any views exist, so init sees isAdd and priceDataJson already
        // set.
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
        titleView = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvTitle));
        submitView = ((TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvSubmit));
        groupEdit = ((JKEditText) hasViews.findViewById(com.lormetia.hairmanager.R.id.jketGroup));
        {
            // The back handler is attached only if the layout contains that view.
            View view = hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        HMAddPriceGroupActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        if (submitView!= null) {
            submitView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMAddPriceGroupActivity_.this.onSubmitClick();
                }
            }
            );
        }
        // Runs after the fields and click handlers are set, because init reads the bound views.
        init();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Only keys that are present overwrite the field defaults. With no extras, isAdd stays
        // true and priceDataJson stays empty.
        if (extras_!= null) {
            if (extras_.containsKey("Add")) {
                isAdd = extras_.getBoolean("Add");
            }
            if (extras_.containsKey("PriceData")) {
                priceDataJson = extras_.getString("PriceData");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the extras but does not rerun init, so the title and the prefilled
        // name are not refreshed.
        loadExtras();
    }

    @Override
    void showKeyboard() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls the base implementation directly; calling showKeyboard here would schedule
                // itself again.
                HMAddPriceGroupActivity_ .super.showKeyboard();
            }
        }, 1);
    }

}
