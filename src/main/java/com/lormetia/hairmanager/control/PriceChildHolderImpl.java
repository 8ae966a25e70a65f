/*
 * Builds a PriceChildHolder by inflating hairmanager_pricechildholder into itself. It binds
 * groupNameView and priceView through its own notifier, so bind can be called right after create.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PriceChildHolderImpl extends PriceChildHolder
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate; later calls skip inflation and go straight to the
     * superclass.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PriceChildHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Runs onFinishInflate at once, so the returned view already has its children and bound
     * fields.
     */
    public static PriceChildHolder create(Context context) {
        PriceChildHolderImpl instance = new PriceChildHolderImpl(context);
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
            inflate(getContext(), R.layout.hairmanager_pricechildholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps this instance's notifier in only while registering, then restores the previous one. As
     * a result, only this notifier's notifyViewChanged reaches this view.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Field lookups come before afterViews, which runs only once the layout is inflated.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        groupNameView = (JKTextView) hasViews.findViewById(R.id.jktvGroupName);
        priceView = (JKTextView) hasViews.findViewById(R.id.jktvPrice);
        afterViews();
    }
}
