/*
 * Inflates hairmanager_hairmarkholder into itself and points keyText at the tvKey child, so
 * HairMarkHolder.bind can fill it. Registration with a private notifier happens in the
 * constructor. build's call to onFinishInflate inflates the layout and fires that notifier, which
 * calls onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairMarkHolderImpl
        extends HairMarkHolder
        implements HasViews, OnViewChangedListener
{
    /**
     * Keeps the layout from being inflated twice when onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HairMarkHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static HairMarkHolder build(Context context)
    {
        HairMarkHolderImpl localHairMarkHolderImpl = new HairMarkHolderImpl(context);
        localHairMarkHolderImpl.onFinishInflate();
        return localHairMarkHolderImpl;
    }

    private void init()
    {
        // Swaps in this view's notifier only for the registration call, then restores the one that
        // was current before.
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    public void onFinishInflate()
    {
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_hairmarkholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.keyText = ((TextView)hasViews.findViewById(R.id.tvKey));
    }
}
