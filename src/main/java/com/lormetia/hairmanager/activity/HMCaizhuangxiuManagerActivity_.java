/*
 * Concrete activity that binds the views and click handlers of HMCaizhuangxiuManagerActivity and
 * routes activity results to its handlers. In onCreate it swaps in its own OnViewChangedNotifier
 * so that init_ registers this instance on it, then restores the previous notifier. Each
 * setContentView variant fires that notifier, whose callback onViewChanged looks up every field,
 * attaches the click listeners and finally calls initViews. onActivityResult passes request codes
 * 1 and 2 on to the two result methods.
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

public final class HMCaizhuangxiuManagerActivity_
    extends HMCaizhuangxiuManagerActivity
    implements HasViews, OnViewChangedListener {

    /**
     * One notifier per instance, so view-change events reach only this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener registers on whichever notifier is current, so the swap
        // must come before init_; restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view binding and initViews run only once
        // the base onCreate has returned.
        setContentView(R.layout.hairmanager_caizhuangxiumanageractivity);
    }

    private void init_(Bundle savedInstanceState) {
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

    /**
     * Fields are assigned before any listener is attached or initViews runs, because all of them
     * use these views. An id missing from the layout gives null, and the checks below then skip
     * that listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        listSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsList));
        totalText = ((TextView) hasViews.findViewById(R.id.tvTotal));
        haveText = ((TextView) hasViews.findViewById(R.id.tvHave));
        sendText = ((TextView) hasViews.findViewById(R.id.tvSend));
        useText = ((TextView) hasViews.findViewById(R.id.tvUse));
        buyText = ((TextView) hasViews.findViewById(R.id.tvBuy));
        sendCardText = ((TextView) hasViews.findViewById(R.id.tvSendCard));
        exchangeText = ((TextView) hasViews.findViewById(R.id.tvExchange));
        numberEdit = ((EditText) hasViews.findViewById(R.id.etNumber));
        exchangeListView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        myListView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvMyList));
        {
            View view = hasViews.findViewById(R.id.jkivContacts);
            View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
            View view2 = hasViews.findViewById(R.id.tvSendFriend);
            if (buyText!= null) {
                buyText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showBuyTab();
                    }

                }
                );
            }
            if (sendCardText!= null) {
                sendCardText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showSendCardTab();
                    }

                }
                );
            }
            if (exchangeText!= null) {
                exchangeText.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        showExchangeTab();
                    }

                }
                );
            }
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        pickContact();
                    }

                }
                );
            }
            if (view_jkivBack!= null) {
                view_jkivBack.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }

                }
                );
            }
            if (view2!= null) {
                view2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        submitSendCard();
                    }

                }
                );
            }
        }
        // Called last, once every field is assigned and every click handler is attached.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first; only codes 1 and 2 are handled here, and each handler checks
        // resultCode itself.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestSendSerial:
                onSendSerialResult(resultCode, data);
                break;
            case requestPickContact:
                onContactSelected(resultCode, data);
                break;
            default:
                break;
        }
    }

}
