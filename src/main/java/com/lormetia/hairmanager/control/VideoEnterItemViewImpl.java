/*
 * Builds a VideoEnterItemView by inflating the video entry layout into itself and then filling its
 * image and title fields. The constructor hooks this object to its own notifier; the first
 * onFinishInflate, which create triggers, inflates once and notifies, which runs onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoEnterItemViewImpl
    extends VideoEnterItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so later onFinishInflate calls skip inflating again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VideoEnterItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static VideoEnterItemView create(Context context) {
        VideoEnterItemViewImpl view = new VideoEnterItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_videoenterholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Makes this notifier current only while registering, then puts back the previous one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned before setupVideoImage runs, since that method calls setImageOptions
        // on the image field.
        image = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        titleText = ((JKTextView) hasViews.findViewById(R.id.jktvTitle));
        setupVideoImage();
    }

}
