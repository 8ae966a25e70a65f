/*
 * Builds a SelectModelHolder3 by inflating hairmanager_selectmodelholder into itself. It binds
 * imageView through its own notifier, then runs afterViews, which sizes the image.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectModelHolderImpl2 extends SelectModelHolder3
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and sized only once.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SelectModelHolderImpl2(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly, so the returned view is already inflated and sized.
     */
    public static SelectModelHolder3 create(Context context) {
        SelectModelHolderImpl2 instance = new SelectModelHolderImpl2(context);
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
            inflate(getContext(), R.layout.hairmanager_selectmodelholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this listener on its own notifier only, restoring the library's previous current
     * notifier afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * imageView must be bound before afterViews reads its layout params.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        afterViews();
    }
}
