/*
 * Binds the eight view fields and the back handler of the superclass once the layout is set, then
 * runs initViews. onCreate makes this instance's notifier current only while it registers itself
 * and runs the superclass onCreate, then sets the layout. Each setContentView overload fires that
 * notifier, which calls onViewChanged. Because the layout is set after super.onCreate returns, the
 * superclass onCreate runs while every view field is still null.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewPager;
import com.dalbeto.control.JKViewPagerCircleIndicator;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPreviewSalonActivity_ extends com.lormetia.hairmanager.activity.HMPreviewSalonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance. init_ registers the activity on it while it is the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which ends in initViews and so starts
        // the network request.
        setContentView(R.layout.hairmanager_previewsalonactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * The superclass goes first so the views exist before onViewChanged looks them up. A second
     * call would repeat the binding and run initViews again, starting another load.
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
        bannerPager = ((JKViewPager) hasViews.findViewById(R.id.jkvpBanner));
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        storeText = ((JKTextView) hasViews.findViewById(R.id.jktvStore));
        addressText = ((JKTextView) hasViews.findViewById(R.id.jktvAddress));
        timeText = ((JKTextView) hasViews.findViewById(R.id.jktvTime));
        telText = ((JKTextView) hasViews.findViewById(R.id.jktvTel));
        introText = ((JKTextView) hasViews.findViewById(R.id.jktvInterduce));
        indicator = ((JKViewPagerCircleIndicator) hasViews.findViewById(R.id.jkpciIndicator));
        // The back view is needed only for its handler, so it stays local. The handler is attached
        // only if the layout has that id.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMPreviewSalonActivity_.this.goBack();
                }

            }
            );
        }
        // initViews runs last because it uses bannerPager, indicator and statusSwitcher, which are
        // all set above.
        initViews();
    }

}
