/*
 * Inflates hairmanager_selectmodelholder into itself, assigns the image and vfParent container
 * views, then runs setupViews to size the container. The constructor registers this view with a
 * private notifier. build calls onFinishInflate, which inflates once and fires the notifier,
 * triggering onViewChanged.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.FrameLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectModelHolderImpl
        extends SelectModelHolder2
        implements HasViews, OnViewChangedListener
{
    /**
     * Prevents a second inflation if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SelectModelHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static SelectModelHolder2 build(Context context)
    {
        SelectModelHolderImpl holder = new SelectModelHolderImpl(context);
        holder.onFinishInflate();
        return holder;
    }

    private void init()
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate()
    {
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_selectmodelholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        // Runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.image = ((JKImageView)hasViews.findViewById(R.id.jkivImage));
        this.container = ((FrameLayout)hasViews.findViewById(R.id.vfParent));
        // Must come after both lookups, as setupViews reads the container's layout params.
        setupViews();
    }
}
