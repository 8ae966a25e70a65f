/*
 * Builds a PriceGroupHolder by inflating hairmanager_pricegroupholder into itself and binding
 * titleView and arrowView. Binding goes through its own notifier, so bind works as soon as create
 * returns.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PriceGroupHolderImpl extends PriceGroupHolder
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a framework call after create does not inflate the
     * layout again.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PriceGroupHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly to inflate and bind, because nothing else does so for a view
     * built in code.
     */
    public static PriceGroupHolder create(Context context) {
        PriceGroupHolderImpl instance = new PriceGroupHolderImpl(context);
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
            inflate(getContext(), R.layout.hairmanager_pricegroupholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this listener on this instance's notifier alone. The library's previous current
     * notifier is restored afterwards.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Binds the title and arrow views, then calls afterViews.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (JKTextView) hasViews.findViewById(R.id.jktvGroupName);
        arrowView = (JKImageView) hasViews.findViewById(R.id.jkivArrow);
        afterViews();
    }
}
