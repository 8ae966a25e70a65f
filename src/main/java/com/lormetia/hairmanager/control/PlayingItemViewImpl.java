/*
 * Concrete PlayingItemView that inflates hairmanager_playingholder and assigns headImage,
 * titleText and contentText through the AndroidAnnotations notifier. create constructs the view
 * and calls onFinishInflate; the first call inflates and notifies. onViewChanged then does the id
 * lookups and calls afterViews, where the parent sets the head image's default options, so bind
 * works only on views that have finished this sequence.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PlayingItemViewImpl extends PlayingItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PlayingItemViewImpl(Context context) {
        super(context);
        this.initNotifier();
    }

    public static PlayingItemView create(Context context) {
        PlayingItemViewImpl view = new PlayingItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Repeat calls skip straight to super, so the layout and afterViews run once per instance.
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.hairmanager_playingholder, this);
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
        this.headImage = (JKImageView)hasViews.findViewById(R.id.jkivHead);
        this.titleText = (JKTextView)hasViews.findViewById(R.id.jktvTitle);
        this.contentText = (JKTextView)hasViews.findViewById(R.id.jktvContent);
        this.afterViews();
    }
}
