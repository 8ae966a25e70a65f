package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that sets the layout and binds the click handlers; the parent alone sets no layout and
 * binds no clicks.
 */
public final class HMCreditsRuleActivity_
        extends HMCreditsRuleActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this activity's notifier so the registration below lands on it; the previous
        // notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate even when that returned early; setting the layout
        // reaches onViewChanged and then initViews.
        setContentView(R.layout.hairmanager_creditsruleactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every setContentView overload notifies listeners, so a later layout change rebinds the
     * clicks and reruns initViews.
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
        // An id missing from the current layout gives null, and that row simply gets no click
        // handler.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_vlRuleSign = hasViews.findViewById(R.id.vlRuleSign);
        View view_vlUserInfoSign = hasViews.findViewById(R.id.vlUserInfoSign);
        View view_vlPublishRule = hasViews.findViewById(R.id.vlPublishRule);
        View view_vlCommentRule = hasViews.findViewById(R.id.vlCommentRule);
        View view_vlShareRule = hasViews.findViewById(R.id.vlShareRule);
        View view_vlAddCustomRule = hasViews.findViewById(R.id.vlAddCustomRule);
        View view_vlInviteRule = hasViews.findViewById(R.id.vlInviteRule);
        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new HMCreditsRuleActivity_$1(this));
        }
        if (view_vlRuleSign != null) {
            view_vlRuleSign.setOnClickListener(new HMCreditsRuleActivity_$2(this));
        }
        if (view_vlUserInfoSign != null) {
            view_vlUserInfoSign.setOnClickListener(new HMCreditsRuleActivity_$3(this));
        }
        if (view_vlPublishRule != null) {
            view_vlPublishRule.setOnClickListener(new HMCreditsRuleActivity_$4(this));
        }
        if (view_vlCommentRule != null) {
            view_vlCommentRule.setOnClickListener(new HMCreditsRuleActivity_$5(this));
        }
        if (view_vlShareRule != null) {
            view_vlShareRule.setOnClickListener(new HMCreditsRuleActivity_$6(this));
        }
        if (view_vlAddCustomRule != null) {
            view_vlAddCustomRule.setOnClickListener(new HMCreditsRuleActivity_$7(this));
        }
        if (view_vlInviteRule != null) {
            view_vlInviteRule.setOnClickListener(new HMCreditsRuleActivity_$8(this));
        }
        // Called last so every handler is attached before initViews runs.
        initViews();
    }

}
