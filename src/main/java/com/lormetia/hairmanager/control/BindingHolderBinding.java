/*
 * Builds the binding-row view by inflating hairmanager_bindingholder into a BindingItemView. It
 * then fills the parent's userText, nameText and unbindLayout fields and calls initBindingViews.
 * Construction registers this view with its own notifier, and the first onFinishInflate fires that
 * notifier, which calls onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindingHolderBinding extends BindingItemView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public BindingHolderBinding(Context context) {
        super(context);
        init();
    }

    /**
     * Calls onFinishInflate by hand because a view made in code never gets the framework's
     * inflation callback; without it the layout and view fields stay empty.
     */
    public static BindingItemView build(Context context) {
        BindingHolderBinding instance = new BindingHolderBinding(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Keeps the layout from being inflated twice when the view also comes from XML and the
        // framework calls this method again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.hairmanager_bindingholder, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier just for the registration, so the listener lands on it
        // and not on whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userText = ((JKTextView) hasViews.findViewById(R.id.jktvUser));
        nameText = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        unbindLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrUnbind));
        this.initBindingViews();
    }

}
