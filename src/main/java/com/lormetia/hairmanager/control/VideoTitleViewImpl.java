/*
 * Concrete VideoTitleView that inflates the title layout into itself, assigns titleText by id and
 * then calls afterViews. create builds the instance and calls onFinishInflate, which inflates once
 * and fires the notifier that init_ registered this object on. bind is therefore ready to use once
 * create returns.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTitleViewImpl extends VideoTitleView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoTitleViewImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * The constructor only registers the listener; inflation and view binding happen in the
     * onFinishInflate call made here.
     */
    public static VideoTitleView create(Context context) {
        VideoTitleViewImpl instance = new VideoTitleViewImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Prevents a second inflation if the framework calls onFinishInflate after create already
        // did.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_videotitleholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is current, so this object's notifier is
        // installed briefly and the previous one restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bind dereferences this field, so it must be set before bind runs.
        titleText = (TextView) hasViews.findViewById(R.id.tvTitle);
        afterViews();
    }

}
