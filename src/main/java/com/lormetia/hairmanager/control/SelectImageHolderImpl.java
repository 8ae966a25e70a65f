/*
 * Builds a SelectImageHolder by inflating hairmanager_selectimageholder into itself and binding
 * imageView and parentLayout. Binding goes through its own notifier, then afterViews sets the
 * image options. bind reads both fields, so it needs this done first.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectImageHolderImpl extends SelectImageHolder
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate; any later call skips inflation and only reaches the
     * superclass.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SelectImageHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate at once, so the returned view is inflated and its fields are bound.
     */
    public static SelectImageHolder create(Context context) {
        SelectImageHolderImpl instance = new SelectImageHolderImpl(context);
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
            inflate(getContext(), R.layout.hairmanager_selectimageholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Temporarily makes this instance's notifier current to register the listener, then puts back
     * the previous notifier.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * imageView is bound before afterViews, which calls setImageOptions on it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        parentLayout = (LinearLayout) hasViews.findViewById(R.id.vlParent);
        afterViews();
    }
}
