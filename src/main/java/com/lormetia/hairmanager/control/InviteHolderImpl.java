/*
 * Inflates hairmanager_inviteholder into itself, assigns the avatar, nick, stone and time views,
 * then calls setupViews so the avatar options go onto an existing view. The constructor registers
 * this view with a private notifier. build's onFinishInflate inflates the layout once and fires
 * the notifier, which calls onViewChanged. bind is usable only after this.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteHolderImpl
        extends InviteHolder
        implements HasViews, OnViewChangedListener
{
    /**
     * True after the first inflation, so a repeat onFinishInflate adds nothing.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public InviteHolderImpl(Context context)
    {
        super(context);
        init();
    }

    public static InviteHolder build(Context context)
    {
        InviteHolderImpl localInviteHolderImpl = new InviteHolderImpl(context);
        localInviteHolderImpl.onFinishInflate();
        return localInviteHolderImpl;
    }

    private void init()
    {
        // This notifier is current only during registration; the previous one is put back
        // afterwards.
        OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    }

    public void onFinishInflate()
    {
        if (!this.inflated)
        {
            this.inflated = true;
            inflate(getContext(), R.layout.hairmanager_inviteholder, this);
            this.viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public void onViewChanged(HasViews hasViews)
    {
        this.avatarView = ((JKImageView)hasViews.findViewById(R.id.jkivHead));
        this.nickView = ((JKTextView)hasViews.findViewById(R.id.jktvNick));
        this.stoneView = ((JKTextView)hasViews.findViewById(R.id.jktvStone));
        this.timeView = ((JKTextView)hasViews.findViewById(R.id.jktvTime));
        // Must follow the lookups, because setupViews dereferences avatarView.
        setupViews();
    }
}
