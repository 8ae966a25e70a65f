/*
 * Builds a PictureQuestionHolder that inflates its own layout and fills the image and description
 * fields. The constructor registers this instance on its own notifier. create calls
 * onFinishInflate, which inflates once and fires the notifier. onViewChanged then looks up both
 * views by id and runs initViews, which hides the description.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PictureQuestionHolderInflated
    extends PictureQuestionHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PictureQuestionHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static PictureQuestionHolder create(Context context) {
        PictureQuestionHolderInflated instance = new PictureQuestionHolderInflated(context);
        // Inflation is triggered by hand because the instance is built in code and not from XML.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated into this view twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_picturequestionholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Swaps in this instance's notifier just for the registration, then restores the previous
        // shared notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        descView = ((TextView) hasViews.findViewById(R.id.tvDesc));
        initViews();
    }
}
