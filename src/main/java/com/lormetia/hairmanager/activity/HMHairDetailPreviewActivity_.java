/*
 * Subclass that performs the wiring declared by the parent's annotations. In onCreate it registers
 * itself for view-change notices and loads the "List" extra into paths before the parent's
 * onCreate runs. Only after that does it set the layout. Each setContentView variant fires the
 * notifier, which calls onViewChanged. That method looks up the views by id, attaches the click
 * handlers and finally calls initViews, so initViews always sees inflated views and loaded extras.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairDetailPreviewActivity_ extends HMHairDetailPreviewActivity implements HasViews, OnViewChangedListener {

    /**
     * This instance's notifier is fired by all three setContentView overloads.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes this instance's notifier current, so the registration inside init_
        // attaches to it. The previous notifier is put back right after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the listener is registered, so inflating it triggers
        // onViewChanged.
        setContentView(R.layout.hairmanager_hairdetailpreviewactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        // A lookup yields null when the layout has no view with that id, and a click listener is
        // attached only when the view was found.
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        pager = ((JKViewPager) hasViews.findViewById(R.id.jkvpMain));
        progressText = ((TextView) hasViews.findViewById(R.id.tvProgess));
        moreImage = ((JKImageView) hasViews.findViewById(R.id.jkivMore));
        View view_jkivShare = hasViews.findViewById(R.id.jkivShare);
        if (backImage != null) {
            backImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMHairDetailPreviewActivity_.this.onBackClick();
                }
            });
        }
        if (moreImage != null) {
            moreImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMHairDetailPreviewActivity_.this.onMoreClick();
                }
            });
        }
        if (view_jkivShare != null) {
            view_jkivShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMHairDetailPreviewActivity_.this.onShareClick();
                }
            });
        }
        // initViews runs last, after every field is assigned. It uses pager and progressText
        // without null checks.
        initViews();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("List")) {
                // paths is replaced only when the key is present; otherwise it keeps the empty
                // list from the field initializer.
                paths = ((ArrayList<String> ) extras_.getStringArrayList("List"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
