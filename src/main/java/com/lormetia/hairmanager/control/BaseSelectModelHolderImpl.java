/*
 * Builds a SelectModelItemView whose content comes from hairmanager_selectmodelholder, inflated
 * into the view itself. The constructor registers the instance with its own notifier. Inflation,
 * started by create or by the framework's onFinishInflate, fires that notifier, which binds image
 * and then runs afterViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseSelectModelHolderImpl extends SelectModelItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so inflation and binding happen once even if both create
     * and the framework call it.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BaseSelectModelHolderImpl(Context context) {
        super(context);
        init_();
    }

    public static SelectModelItemView create(Context context) {
        BaseSelectModelHolderImpl instance = new BaseSelectModelHolderImpl(context);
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
     * Makes this instance's notifier the library's current one just long enough to register this
     * listener, then restores the previous one so other views under construction are not affected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        image = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        afterViews();
    }
}
