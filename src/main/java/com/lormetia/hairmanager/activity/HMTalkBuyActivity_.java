/*
 * Subclass that attaches HMTalkBuyActivity's two click handlers at run time. onCreate swaps in its
 * own view-change notifier while the parent creates and then sets the layout. Any setContentView
 * overload then notifies onViewChanged, which attaches the back and send listeners and calls
 * initViews. No fields are filled, since the parent declares no bound views.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMTalkBuyActivity_
    extends HMTalkBuyActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this instance's notifier, and the previous one is put back
        // once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers onViewChanged.
        setContentView(R.layout.hairmanager_talkbuyactivity);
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

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looked up as plain View; if an id is missing from the layout, its listener is just not
        // attached.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvSend = hasViews.findViewById(R.id.tvSend);
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTalkBuyActivity_.this.onBackClick();
                }
            });
        }
        if (view_tvSend!= null) {
            view_tvSend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMTalkBuyActivity_.this.callService();
                }
            });
        }
        // Runs after the listeners are attached, on every setContentView call.
        initViews();
    }

}
