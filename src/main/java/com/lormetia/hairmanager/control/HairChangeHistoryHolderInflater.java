/*
 * Builds HairChangeHistoryHolder's layout, binds the image and remove views, and wires their
 * clicks through AndroidAnnotations' notifier. The constructor registers the listener and create
 * runs the one-time inflation. onViewChanged then assigns both fields and attaches the listeners,
 * which forward taps to the base class's click handlers. Use create so that bind finds both views
 * already in place.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairChangeHistoryHolderInflater extends HairChangeHistoryHolder implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating again and attaching duplicate listeners.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HairChangeHistoryHolderInflater(Context context) {
        super(context);
        init_();
    }

    public static HairChangeHistoryHolder create(Context context) {
        HairChangeHistoryHolderInflater instance = new HairChangeHistoryHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_hairchangehistoryholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped only while registering, then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        removeButton = ((JKImageView) hasViews.findViewById(R.id.jkivRemove));
        // Each listener is attached only when its view exists in the layout, and a tap on the
        // image runs onImageClick.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onImageClick();
                }

            });
        }
        // Taps on the remove view run onRemoveClick, which shows the confirmation only for
        // positions from 1 up.
        if (removeButton != null) {
            removeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRemoveClick();
                }

            });
        }
    }

}
