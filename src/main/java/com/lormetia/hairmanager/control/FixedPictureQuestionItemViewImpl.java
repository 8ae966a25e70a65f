/*
 * Concrete FixedPictureQuestionItemView that inflates hairmanager_picturequestionholder into
 * itself and fills the parent's image and descText fields through the AndroidAnnotations notifier.
 * create constructs the view and calls onFinishInflate, which inflates once and fires the
 * notifier. onViewChanged then looks up both widgets by id and runs afterViews, so bind works only
 * after that sequence.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FixedPictureQuestionItemViewImpl extends FixedPictureQuestionItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate so a later call from the framework does not inflate a
     * second copy of the layout.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public FixedPictureQuestionItemViewImpl(Context context) {
        super(context);
        this.initNotifier();
    }

    public static FixedPictureQuestionItemView create(Context context) {
        FixedPictureQuestionItemViewImpl view = new FixedPictureQuestionItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.hairmanager_picturequestionholder, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initNotifier() {
        // Swapping this view's notifier in, registering, then restoring the previous one ties the
        // listener to this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.image = (JKImageView)hasViews.findViewById(R.id.jkivImage);
        this.descText = (TextView)hasViews.findViewById(R.id.tvDesc);
        this.afterViews();
    }
}
