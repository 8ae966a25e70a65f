/*
 * Builds a PreviewPriceHolder by inflating hairmanager_previewpriceholder into itself. It then
 * fills titleView and partsLayout through the library's notifier, and bindGroup needs both.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewPriceHolderImpl extends PreviewPriceHolder
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is not inflated a second time into the same
     * view.
     */
    private boolean viewInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PreviewPriceHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate directly because a view built in code is not inflated from XML, and
     * the framework would not otherwise trigger binding.
     */
    public static PreviewPriceHolder create(Context context) {
        PreviewPriceHolderImpl instance = new PreviewPriceHolderImpl(context);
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
            inflate(getContext(), R.layout.hairmanager_previewpriceholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Registers this view only on its own notifier by swapping it in as the current one and then
     * putting the previous one back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Both fields are looked up before afterViews runs, so afterViews can rely on them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = (JKTextView) hasViews.findViewById(R.id.jktvTitle);
        partsLayout = (LinearLayout) hasViews.findViewById(R.id.vlParts);
        afterViews();
    }
}
