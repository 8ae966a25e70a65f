/*
 * Concrete PictureQuestionItemView that creates its children from
 * hairmanager_picturequestionholder. The order matters: the constructor registers the change
 * listener, create calls onFinishInflate to inflate once and notify, and onViewChanged then fills
 * image and descText and calls afterViews. A view made with the constructor alone has null fields
 * until onFinishInflate runs.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureQuestionItemViewImpl extends PictureQuestionItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PictureQuestionItemViewImpl(Context context) {
        super(context);
        this.initNotifier();
    }

    public static PictureQuestionItemView create(Context context) {
        PictureQuestionItemViewImpl view = new PictureQuestionItemViewImpl(context);
        // Called directly because a view built in code, not from XML, never gets onFinishInflate
        // from the inflater.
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
        // Registration goes to this.notifier only, since the previous notifier is put back right
        // after.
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
