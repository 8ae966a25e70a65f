/*
 * Subclass of HMCardManagerActivity that binds its views, attaches its click handlers and routes
 * activity results. onCreate swaps in this instance's notifier to register itself, runs the parent
 * onCreate, restores the previous notifier and sets the layout. Every setContentView overload then
 * notifies, so onViewChanged looks up the views, wires the clicks and calls init. onActivityResult
 * forwards request code 1 to onSendResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCardManagerActivity_
    extends HMCardManagerActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens while this activity's notifier is the current one, so the listener
        // lands on onViewChangedNotifier_; the previous notifier is put back before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_cardmanageractivity);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsList));
        totalText = ((TextView) hasViews.findViewById(R.id.tvTotal));
        haveText = ((TextView) hasViews.findViewById(R.id.tvHave));
        sendText = ((TextView) hasViews.findViewById(R.id.tvSend));
        useText = ((TextView) hasViews.findViewById(R.id.tvUse));
        buyTab = ((TextView) hasViews.findViewById(R.id.tvBuy));
        sendCardTab = ((TextView) hasViews.findViewById(R.id.tvSendCard));
        exchangeTab = ((TextView) hasViews.findViewById(R.id.tvExchange));
        remarkText = ((TextView) hasViews.findViewById(R.id.tvRemark));
        numberInput = ((EditText) hasViews.findViewById(R.id.etNumber));
        listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        // The back and send views are looked up only to attach listeners and are not kept in
        // fields.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvSendFriend = hasViews.findViewById(R.id.tvSendFriend);
        // Each listener is attached only when its view was found, so a layout lacking one of these
        // ids leaves that action unbound instead of throwing here.
        if (buyTab!= null) {
            buyTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabAllClick();
                }
            }
            );
        }
        if (sendCardTab!= null) {
            sendCardTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabSendCardClick();
                }
            }
            );
        }
        if (exchangeTab!= null) {
            exchangeTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTabExchangeClick();
                }
            }
            );
        }
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_tvSendFriend!= null) {
            view_tvSendFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSendClick();
                }
            });
        }
        // init runs after all fields and listeners are set, because it uses listView, remarkText,
        // the tab views and the switchers.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handler runs first; only request code 1, the code onSendClick starts
        // HMSendFriendActivity_ with, reaches onSendResult, and all other codes are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                onSendResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
