/*
 * Wires up HMGuideActivity by setting its layout and binding the pager and indicator fields.
 * onCreate installs this instance's view notifier around the parent's onCreate and then sets the
 * layout. Each setContentView variant notifies the listener, and onViewChanged binds both views
 * and then calls setupPager.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMGuideActivity_ extends HMGuideActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so registrations made in init_ go
        // only to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate starts view binding through the override below.
        setContentView(R.layout.hairmanager_guideactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying here rebinds the pager and indicator whenever the content view changes.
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
        viewPager = ((JKViewPager) hasViews.findViewById(R.id.jkvpPager));
        pageIndicator = ((JKViewPagerCircleIndicator) hasViews.findViewById(R.id.jkpciIndicator));
        // setupPager runs only after both fields are assigned, since it uses both the pager and
        // the indicator.
        setupPager();
    }

}
