/*
 * Builds a SelectImageHolderAlt by inflating hairmanager_selectimageholder into itself and binding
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

public final class SelectImageHolderAltImpl extends SelectImageHolderAlt
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a second call does not inflate the layout again into
     * the same view.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public SelectImageHolderAltImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate right after construction, because a view made in code gets no
     * inflation callback that would bind its fields.
     */
    public static SelectImageHolderAlt create(Context context) {
        SelectImageHolderAltImpl instance = new SelectImageHolderAltImpl(context);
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
     * Registers this view on its own notifier by briefly making that notifier current, then
     * restores the previous one so other views are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Looks up both fields, then calls afterViews, which uses imageView.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        parentLayout = (LinearLayout) hasViews.findViewById(R.id.vlParent);
        afterViews();
    }
}
