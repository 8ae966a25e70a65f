/*
 * Inflates hairmanager_haircolor2holder into itself, wires the six child views declared in
 * HairColorPairHolder, and routes a tap on either slot's container to that class's click handler,
 * which posts the slot's colour index on the default EventBus. The constructor registers this view
 * as the listener of its own notifier. build then calls onFinishInflate, whose inflation fires the
 * notifier and thus onViewChanged. bindPair and bindSingle dereference the looked-up views, so
 * they belong after that.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairColorPairHolderImpl
        extends HairColorPairHolder
        implements HasViews, OnViewChangedListener
{
    /**
     * Set on first inflation so repeated onFinishInflate calls don't add the layout's children
     * twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public HairColorPairHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static HairColorPairHolder build(Context context)
    {
        HairColorPairHolderImpl holder = new HairColorPairHolderImpl(context);
        holder.onFinishInflate();
        return holder;
    }

    private void init()
    {
        // Makes this instance's notifier current just long enough to register the listener, then
        // restores the previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onFinishInflate()
    {
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_haircolor2holder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.colorImage1 = ((JKImageView)hasViews.findViewById(R.id.jkivColorItem1));
        this.colorImage2 = ((JKImageView)hasViews.findViewById(R.id.jkivColorItem2));
        this.title1 = ((TextView)hasViews.findViewById(R.id.tvItem1));
        this.title2 = ((TextView)hasViews.findViewById(R.id.tvItem2));
        this.container1 = ((LinearLayout)hasViews.findViewById(R.id.vlItem1));
        this.container2 = ((LinearLayout)hasViews.findViewById(R.id.vlItem2));
        // A click handler is attached only to a container the layout really has; a missing id
        // leaves the field null and that slot unclickable.
        if (this.container1 != null) {
            this.container1.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    HairColorPairHolderImpl.this.onFirstItemClick();
                }
            });
        }
        if (this.container2 != null) {
            this.container2.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    onSecondItemClick();
                }
            });
        }
    }
}
