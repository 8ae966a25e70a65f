/*
 * Binds HMCreditsActivity's views and click handlers once its layout is set, then runs its
 * initViews. onCreate installs this instance's notifier while the listener is registered and the
 * parent's onCreate runs, restores the previous notifier, then sets the layout. Every
 * setContentView overload notifies, which calls onViewChanged. onViewChanged fills the five view
 * fields, attaches back, sign and rule click handlers to the views that exist, and calls initViews
 * last so the fields are bound when it runs.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCreditsActivity_
    extends HMCreditsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs while this notifier is current, so the registration lands on it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers the binding, so initViews runs only
        // after the parent's onCreate has returned.
        setContentView(R.layout.hairmanager_creditsactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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

    public void onViewChanged(HasViews hasViews) {
        headImage = ((JKImageView) hasViews.findViewById(R.id.jkivHead));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        creditsText = ((TextView) hasViews.findViewById(R.id.tvCredits));
        signText = ((TextView) hasViews.findViewById(R.id.tvSign));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        // The back and rule views are not fields, so they are looked up only to attach handlers.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvCreditsRule = hasViews.findViewById(R.id.tvCreditsRule);
        {
            if (view_jkivBack!= null) {
                view_jkivBack.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onBackClick();
                    }

                }
                );
            }
            // signText is both a bound field and the sign-in click target.
            if (signText!= null) {
                signText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onSignClick();
                    }

                }
                );
            }
            if (view_tvCreditsRule!= null) {
                view_tvCreditsRule.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        onRuleClick();
                    }

                }
                );
            }
        }
        // Calling setContentView again repeats this whole binding and initViews, which starts
        // another initial load.
        initViews();
    }

}
