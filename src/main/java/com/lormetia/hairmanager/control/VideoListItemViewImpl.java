/*
 * Builds a VideoListItemView by inflating the video list layout into itself, then looking up the
 * head image, title and content views and running setupHeadImage. The constructor registers this
 * object with its own notifier before any inflation, so the notify step in the first
 * onFinishInflate, reached through create, reaches onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoListItemViewImpl
    extends VideoListItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate is called again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VideoListItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static VideoListItemView create(Context context) {
        VideoListItemViewImpl view = new VideoListItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_videoholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields are set before setupHeadImage, which needs headImage to be non-null.
        headImage = ((JKImageView) hasViews.findViewById(R.id.jkivHead));
        titleText = ((JKTextView) hasViews.findViewById(R.id.jktvTitle));
        contentText = ((JKTextView) hasViews.findViewById(R.id.jktvContent));
        setupHeadImage();
    }

}
