/*
 * Inflates hairmanager_hornholder into itself, looks up the title and time text views and runs
 * setupViews, so HornHolder.bind can fill them. The constructor registers this view with a private
 * notifier. build calls onFinishInflate, which inflates once and fires that notifier to trigger
 * onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HornHolderImpl
        extends HornHolder
        implements HasViews, OnViewChangedListener
{
    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HornHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static HornHolder build(Context context)
    {
        HornHolderImpl holder = new HornHolderImpl(context);
        holder.onFinishInflate();
        return holder;
    }

    private void init()
    {
        // Registers against this instance's notifier, then restores whichever notifier was
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate()
    {
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_hornholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.titleView = ((JKTextView)hasViews.findViewById(R.id.jktvTitle));
        this.timeView = ((JKTextView)hasViews.findViewById(R.id.jktvTime));
        setupViews();
    }
}
