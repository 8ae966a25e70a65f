/*
 * Inflates hairmanager_hairmanagerholder into itself, assigns the image and delete-button views,
 * and forwards taps on the delete button to onDeleteClick. The constructor registers this view
 * with a private notifier. build's onFinishInflate inflates the layout and fires that notifier,
 * which runs onViewChanged and then setupViews.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairSortHolderImpl
        extends HairSortHolder
        implements HasViews, OnViewChangedListener
{
    /**
     * Ensures the layout's children are added once, however often onFinishInflate runs.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HairSortHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static HairSortHolder build(Context context)
    {
        HairSortHolderImpl holder = new HairSortHolderImpl(context);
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
            inflate(getContext(), R.layout.hairmanager_hairmanagerholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.image = ((JKImageView)hasViews.findViewById(R.id.jkivImage));
        this.deleteButton = ((JKImageView)hasViews.findViewById(R.id.jkivDelete));
        // Without a delete view in the layout, no handler is attached and the row can't be
        // deleted.
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    HairSortHolderImpl.this.onDeleteClick();
                }
            });
        }
        // Called last so the setup step sees both views already assigned.
        setupViews();
    }
}
