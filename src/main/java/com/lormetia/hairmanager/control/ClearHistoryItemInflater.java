package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the single-text row and assigns textView. Use create so the field is set before
 * setMessage.
 */
public final class ClearHistoryItemInflater
    extends ClearHistoryItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ClearHistoryItemInflater(Context context) {
        super(context);

        // This code is used to register to listen the ViewChangedNotifier
        // When the onViewChanged method is called
        // The views from the layout file are injected into the annotated fields
        // so we can directly assign them to the already defined fields
        OnViewChangedNotifier notifier_for_onViewChanged =
            OnViewChangedNotifier.replaceNotifier(notifier);
        // Registered while this instance's notifier is current, so only this view is notified. The
        // previous one is restored next.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier_for_onViewChanged);
    }

    public static ClearHistoryItemView create(Context context) {
        ClearHistoryItemInflater factory = new ClearHistoryItemInflater(context);
        // Code-built views do not get onFinishInflate from the framework, so create calls it.
        factory.onFinishInflate();
        return factory;
    }

    @Override
    public void onFinishInflate() {
        // Ensures the layout is inflated only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_clearhistoryholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView = ((TextView) hasViews.findViewById(R.id.tvText));
        // Runs after textView is assigned.
        afterViews();
    }

}
