/*
 * Concrete PictureQuestionGridItemView wired by the AndroidAnnotations view API to
 * hairmanager_picturequestionholder, the same layout the other picture question tiles use. The
 * constructor registers this view as listener on its own notifier, and create then calls
 * onFinishInflate, which inflates once and notifies. onViewChanged assigns image and descText
 * before calling afterViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureQuestionGridItemViewImpl extends PictureQuestionGridItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PictureQuestionGridItemViewImpl(Context context) {
        super(context);
        this.initNotifier();
    }

    public static PictureQuestionGridItemView create(Context context) {
        PictureQuestionGridItemViewImpl view = new PictureQuestionGridItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Without this check, a repeated onFinishInflate would add the layout's children again.
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.hairmanager_picturequestionholder, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both lookups search this view's own tree; an id missing from the layout leaves the field
        // null, and a later bind would then throw.
        this.image = (JKImageView)hasViews.findViewById(R.id.jkivImage);
        this.descText = (TextView)hasViews.findViewById(R.id.tvDesc);
        this.afterViews();
    }
}
