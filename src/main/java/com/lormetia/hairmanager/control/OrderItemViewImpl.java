/*
 * Concrete OrderItemView bound to hairmanager_orderholder through the AndroidAnnotations view API.
 * create builds the view and calls onFinishInflate by hand, which inflates the layout into this
 * view once and notifies the listener registered in the constructor. Its onViewChanged looks up
 * the five text views and then calls afterViews. Until that chain has run the text fields are
 * null, so bind must come after create.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderItemViewImpl extends OrderItemView implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public OrderItemViewImpl(Context context) {
        super(context);
        this.initNotifier();
    }

    public static OrderItemView create(Context context) {
        OrderItemViewImpl view = new OrderItemViewImpl(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps inflation to one pass even if the framework calls onFinishInflate again.
        if(!this.inflated) {
            this.inflated = true;
            inflate(this.getContext(), R.layout.hairmanager_orderholder, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void initNotifier() {
        // replaceNotifier hands back the current notifier, so putting it back leaves any enclosing
        // build's registrations untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.priceText = (TextView)hasViews.findViewById(R.id.tvPrice);
        this.nameText = (TextView)hasViews.findViewById(R.id.tvName);
        this.customerNameText = (TextView)hasViews.findViewById(R.id.tvCustomName);
        this.payTypeText = (TextView)hasViews.findViewById(R.id.tvPayType);
        this.timeText = (TextView)hasViews.findViewById(R.id.tvTime);
        this.afterViews();
    }
}
