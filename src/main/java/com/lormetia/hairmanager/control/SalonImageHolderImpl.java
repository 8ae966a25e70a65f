/*
 * Builds a SalonImageHolder by inflating hairmanager_salonimageholder into itself and binding
 * headImage and firstImage. Binding goes through its own notifier, after which afterViews applies
 * the image options.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SalonImageHolderImpl extends SalonImageHolder
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so inflation and binding run only once per instance.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SalonImageHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates and binds at once by calling onFinishInflate, so bind can follow directly.
     */
    public static SalonImageHolder create(Context context) {
        SalonImageHolderImpl instance = new SalonImageHolderImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflates the layout only once and then binds the views.
     */
    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.hairmanager_salonimageholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current only while registering this view, then restores the
     * previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * headImage must be bound before afterViews, because afterViews calls setImageOptions on it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        headImage = (JKImageView) hasViews.findViewById(R.id.jkivHead);
        firstImage = (JKImageView) hasViews.findViewById(R.id.jkivFirst);
        afterViews();
    }
}
