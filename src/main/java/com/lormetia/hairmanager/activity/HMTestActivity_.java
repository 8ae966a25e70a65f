/*
 * Hooks HMTestActivity's handlers to its layout. onCreate installs this object's notifier,
 * registers itself, lets the base onCreate run, restores the earlier notifier and then sets the
 * layout. Each setContentView variant calls notifyViewChanged, which runs onViewChanged.
 * onViewChanged looks up the back button and four feature buttons, binds each one it finds to its
 * base-class method, and finally calls initViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout of HMTestActivity and routes its buttons to the base handlers.
 */
public final class HMTestActivity_
    extends HMTestActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active, which is kept so it can be
        // restored once the base onCreate is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this object's notifier is installed, so its registration lands on
        // onViewChangedNotifier_.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; setContentView then binds the buttons.
        setContentView(R.layout.hairmanager_testactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each override calls the base first, so the views exist when onViewChanged looks them up.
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
        // No view is kept as a field; the views are looked up only to attach the click handlers.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_btnScalp = hasViews.findViewById(R.id.btnScalp);
        View view_btnDesign = hasViews.findViewById(R.id.btnDesign);
        View view_btnColorDesign = hasViews.findViewById(R.id.btnColorDesign);
        View view_btnTeach = hasViews.findViewById(R.id.btnTeach);
        // A button missing from the layout is skipped instead of causing a failure.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMTestActivity_.this.onBackClick();
                }
            });
        }
        if (view_btnScalp!= null) {
            view_btnScalp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMTestActivity_.this.openScalpQuestion();
                }
            });
        }
        if (view_btnDesign!= null) {
            view_btnDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMTestActivity_.this.openHairDesign();
                }
            });
        }
        if (view_btnColorDesign!= null) {
            view_btnColorDesign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMTestActivity_.this.openColorDesign();
                }
            });
        }
        if (view_btnTeach!= null) {
            view_btnTeach.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMTestActivity_.this.openStyleMain();
                }
            });
        }
        // initViews runs after the handlers are attached, and again after each later
        // setContentView.
        initViews();
    }

}
