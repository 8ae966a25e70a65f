/*
 * Builds a VideoTitleItemView by inflating the title layout into itself, finding the title
 * TextView and running the empty initTitleView hook. The constructor attaches this object to its
 * own notifier; create calls onFinishInflate, which inflates on the first call only and then fires
 * onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoTitleItemViewImpl
    extends VideoTitleItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first inflation; later onFinishInflate calls only reach the superclass.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public VideoTitleItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static VideoTitleItemView create(Context context) {
        VideoTitleItemViewImpl view = new VideoTitleItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_videotitleholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Makes this notifier current just long enough to register the listener, then restores the
        // previous one.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        initTitleView();
    }

}
