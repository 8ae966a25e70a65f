/*
 * Makes a usable ColorResultHolder. The constructor registers the instance with its own notifier.
 * build() then calls onFinishInflate, which inflates the layout into this view once and notifies
 * listeners. That leads to onViewChanged, which fills the image field and only then runs
 * initLayout.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ColorResultHolderView extends ColorResultHolder implements HasViews, OnViewChangedListener {
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ColorResultHolderView(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Views created in code are never inflated by the framework, so build triggers onFinishInflate
     * itself.
     */
    public static ColorResultHolder build(Context context) {
        ColorResultHolderView instance = new ColorResultHolderView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a second onFinishInflate call from inflating the layout into this view
        // again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_colorresultholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The instance's own notifier is swapped in just long enough to register this listener,
        // then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        initLayout();
    }
}
