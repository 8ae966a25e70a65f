/*
 * Subclass that binds HMVideoPermissionActivity's views and click handlers once its layout is set.
 * onCreate makes its own OnViewChangedNotifier current while registering itself, then restores the
 * previous notifier and sets the layout. Each setContentView overload notifies that notifier,
 * which calls onViewChanged to look up textView, attach the back and share listeners, and run
 * setupShareText.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMVideoPermissionActivity_
    extends HMVideoPermissionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in injectExtras_ goes to whichever notifier is current, so swapping this
        // instance's notifier in first is what routes later notifyViewChanged calls back to this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectExtras_();
        super.onCreate(savedInstanceState);
        // The previous notifier is put back so registrations made elsewhere are not captured by
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged only after super.onCreate has run.
        setContentView(R.layout.hairmanager_videopermissionactivity);
    }

    private void injectExtras_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so views are rebound however the content is replaced.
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
        textView = ((TextView) hasViews.findViewById(R.id.tvText));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvShare = hasViews.findViewById(R.id.tvShare);
        // A layout without this button gets no listener instead of a null pointer failure.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        if (view_tvShare!= null) {
            view_tvShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onShareClicked();
                }

            }
            );
        }
        // setupShareText must run after textView is assigned above, because it writes into that
        // view.
        setupShareText();
    }

}
