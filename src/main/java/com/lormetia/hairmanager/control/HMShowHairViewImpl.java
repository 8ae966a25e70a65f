/*
 * Concrete HMShowHairView that inflates the show-hair layout into itself and assigns the staggered
 * image field by id. create builds the instance and calls onFinishInflate, which inflates once and
 * notifies the listener that init_ registered. Unlike the other cells here, there is no
 * after-views hook, so the image is configured only when bind runs.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMShowHairViewImpl extends HMShowHairView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HMShowHairViewImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Use this rather than the constructor alone; the constructor only registers the listener, and
     * inflation happens in onFinishInflate.
     */
    public static HMShowHairView create(Context context) {
        HMShowHairViewImpl instance = new HMShowHairViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice when onFinishInflate is called both by create
        // and later by the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_showhairholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes through the static current notifier, so this notifier is installed
        // temporarily and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bind depends on this field, so bind must not be called before the layout is inflated.
        image = (HMStaggeredImageView) hasViews.findViewById(R.id.hmsivImage);
    }

}
