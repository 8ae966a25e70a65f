/*
 * Builds a HairPairItemView by inflating its photo-pair layout into itself, then finding both
 * images, hooking their taps to the detail openers and running layoutImages. The constructor
 * registers this object with its own notifier; create then calls onFinishInflate, whose single
 * notifyViewChanged call drives onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairPairItemViewImpl
    extends HairPairItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate runs again.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public HairPairItemViewImpl(Context context) {
        super(context);
        setupNotifier();
    }

    public static HairPairItemView create(Context context) {
        HairPairItemViewImpl view = new HairPairItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (! hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_userspaceholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void setupNotifier() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier.
        OnViewChangedNotifier notifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftImage = ((JKImageView) hasViews.findViewById(R.id.jkivImage1));
        rightImage = ((JKImageView) hasViews.findViewById(R.id.jkivImage2));
        // Listeners are set only for images found in the layout, and layoutImages runs last
        // because it reads both image fields.
        if (leftImage != null) {
            leftImage.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openLeftHairDetail();
                }

            });
        }
        if (rightImage != null) {
            rightImage.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openRightHairDetail();
                }

            });
        }
        layoutImages();
    }

}
