package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates hairmanager_hornholder and binds the title and time views. Create instances through
 * build.
 */
public final class HornHolderImpl
        extends HornHolder
        implements HasViews, OnViewChangedListener
{
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HornHolderImpl(Context paramContext)
    {
        super(paramContext);
        init();
    }

    /**
     * The constructor does not inflate. This call does, so bind can use the fields.
     */
    public static HornHolder build(Context paramContext)
    {
        HornHolderImpl localHornHolderImpl = new HornHolderImpl(paramContext);
        localHornHolderImpl.onFinishInflate();
        return localHornHolderImpl;
    }

    private void init()
    {
        // This registers only on this instance's notifier and restores the previous one
        // afterwards.
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    public void onFinishInflate()
    {
        // The flag ensures a single inflate across repeated onFinishInflate calls.
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_hornholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews paramHasViews)
    {
        this.titleView = ((JKTextView)paramHasViews.findViewById(R.id.jktvTitle));
        this.timeView = ((JKTextView)paramHasViews.findViewById(R.id.jktvTime));
        // Runs after the fields are set, so setupViews can touch them.
        setupViews();
    }
}
