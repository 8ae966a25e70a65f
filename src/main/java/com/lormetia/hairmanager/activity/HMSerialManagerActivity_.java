/*
 * Subclass of HMSerialManagerActivity that inflates its layout, fills its @ViewById fields, wires
 * its @Click handlers and routes activity results. onCreate installs this instance's
 * OnViewChangedNotifier while the base onCreate runs, then calls setContentView; each
 * setContentView overload calls notifyViewChanged, which leads to onViewChanged. onViewChanged
 * looks up each view by id, attaches a click listener to each one found, and ends with initLists,
 * so list setup and the first loads start only after the fields are set. onActivityResult sends
 * request codes 1 and 2 to onSerialSent and onContactPicked.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSerialManagerActivity_ extends HMSerialManagerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier; it calls back onViewChanged whenever one of the setContentView
     * overloads runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped out around super.onCreate and restored afterwards, so the
        // listener registered by registerViewListener goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the base class's JKDebug check happens before any view
        // exists.
        setContentView(R.layout.hairmanager_serialmanageractivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null if the id is absent from the layout; the click listeners below are
        // attached only to views that were found.
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsList));
        totalText = ((TextView) hasViews.findViewById(R.id.tvTotal));
        haveText = ((TextView) hasViews.findViewById(R.id.tvHave));
        sendText = ((TextView) hasViews.findViewById(R.id.tvSend));
        useText = ((TextView) hasViews.findViewById(R.id.tvUse));
        buyTab = ((TextView) hasViews.findViewById(R.id.tvBuy));
        sendCardTab = ((TextView) hasViews.findViewById(R.id.tvSendCard));
        exchangeTab = ((TextView) hasViews.findViewById(R.id.tvExchange));
        phoneInput = ((EditText) hasViews.findViewById(R.id.etNumber));
        recordList = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        myRecordList = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvMyList));
        // These three views have no field; they are looked up only to attach click listeners.
        View view_contacts = hasViews.findViewById(R.id.jkivContacts);
        View view_back = hasViews.findViewById(R.id.jkivBack);
        View view_sendFriend = hasViews.findViewById(R.id.tvSendFriend);
        if (buyTab != null) {
            buyTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.selectBuyTab();
                }
            });
        }
        if (sendCardTab != null) {
            sendCardTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.selectSendCardTab();
                }
            });
        }
        if (exchangeTab != null) {
            exchangeTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.selectExchangeTab();
                }
            });
        }
        if (view_contacts != null) {
            view_contacts.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.pickContact();
                }
            });
        }
        if (view_back != null) {
            view_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.onBackClick();
                }
            });
        }
        if (view_sendFriend != null) {
            view_sendFriend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMSerialManagerActivity_.this.onSubmitSerial();
                }
            });
        }
        // initLists runs on every onViewChanged, so a second setContentView call would rebuild the
        // adapters and restart the loads.
        initLists();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; a request code other than 1 or 2 matches no case and gets no handler.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case   1
                    :
                onSerialSent(resultCode,data);
                break ;
            case   2
                    :
                onContactPicked(resultCode,data);
                break ;
        }
    }

}
