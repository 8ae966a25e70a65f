/*
 * Makes CardNumberHolder usable from code. build constructs it and registers it with a private
 * notifier. On the first onFinishInflate it inflates hairmanager_cardnumberholder and lets the
 * notifier's callback find numberText.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardNumberHolderBinding extends CardNumberHolder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CardNumberHolderBinding(Context context) {
        super(context);
        init();
    }

    /**
     * onFinishInflate is called here because nothing else inflates a view created in code.
     */
    public static CardNumberHolder build(Context context) {
        CardNumberHolderBinding instance = new CardNumberHolderBinding(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Skips a second inflation if the framework also calls onFinishInflate.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.hairmanager_cardnumberholder, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the field lookup happens here, since the parent has no method to run after its
        // views are set.
        numberText = ((TextView) hasViews.findViewById(R.id.tvText));
    }

}
