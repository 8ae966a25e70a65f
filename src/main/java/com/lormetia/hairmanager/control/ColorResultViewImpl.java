/*
 * Concrete ColorResultView that inflates its layout into itself, finds the image view by id and
 * then calls initImage. create constructs an instance and calls onFinishInflate directly. That
 * inflates the layout once and fires the notifier that init_ registered this object on, so the
 * image field is set and sized before the caller receives the view.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColorResultViewImpl extends ColorResultView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ColorResultViewImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate here is what triggers inflation; a view built with the plain
     * constructor alone has no children yet.
     */
    public static ColorResultView create(Context context) {
        ColorResultViewImpl instance = new ColorResultViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to a single pass even if onFinishInflate runs again, for
        // example once from create and once more from the framework.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_colorresultholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this object's notifier as the current static one so the listener registration
        // lands on it, then puts the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigning the field before calling initImage matters because initImage reads the image's
        // layout params.
        image = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        initImage();
    }

}
