/*
 * Wires HMInviteActivity's annotated members at runtime. onCreate swaps in this instance's
 * notifier during the base onCreate, then sets the layout. Each setContentView call fires
 * onViewChanged, which binds the code label, share button and image by id, attaches the back,
 * share and invite-list click handlers, and finally calls init. Because init is last,
 * inviteCodeView is assigned before it gets its text.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMInviteActivity_
    extends HMInviteActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Private notifier through which each setContentView overload announces the new views to this
     * activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier notifier is put back after super.onCreate, so this one is current only
        // during base setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged and, through it, init.
        setContentView(R.layout.hairmanager_inviteactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after the content changes, so a later setContentView call binds
        // the fields again and reruns init.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        inviteCodeView = ((TextView) hasViews.findViewById(R.id.tvInviteCode));
        inviteButton = ((TextView) hasViews.findViewById(R.id.tvInvite));
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        View view_jkivback = hasViews.findViewById(R.id.jkivBack);
        View view_vlinvitelist = hasViews.findViewById(R.id.vlInviteList);
        if (view_jkivback!= null) {
            view_jkivback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goBack();
                }
            });
        }
        // The share click goes onto the bound inviteButton field itself, and is skipped if the
        // layout lacks tvInvite.
        if (inviteButton!= null) {
            inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareApp();
                }
            });
        }
        if (view_vlinvitelist!= null) {
            view_vlinvitelist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openWallet();
                }
            });
        }
        // Runs after binding, since init writes to inviteCodeView.
        init();
    }

}
