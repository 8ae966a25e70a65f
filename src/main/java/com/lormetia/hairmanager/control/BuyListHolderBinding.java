/*
 * Turns BuyListHolder into a usable view. Construction registers it with its own notifier, and the
 * first onFinishInflate inflates hairmanager_buylistholder into it. The notifier's callback then
 * looks up the three text views and runs initViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuyListHolderBinding extends BuyListHolder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public BuyListHolderBinding(Context context) {
        super(context);
        init();
    }

    /**
     * Create rows through this method, because it triggers the inflation a view built in code
     * would otherwise never get; without it setData would hit null fields.
     */
    public static BuyListHolder build(Context context) {
        BuyListHolderBinding instance = new BuyListHolderBinding(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen only once, even if onFinishInflate runs again.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.hairmanager_buylistholder, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes through a temporary swap so only this instance's notifier holds the
        // listener, and the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        timeText = ((JKTextView) hasViews.findViewById(R.id.jktvTime));
        productText = ((JKTextView) hasViews.findViewById(R.id.jktvProduct));
        priceText = ((JKTextView) hasViews.findViewById(R.id.jktvPrice));
        this.initViews();
    }

}
