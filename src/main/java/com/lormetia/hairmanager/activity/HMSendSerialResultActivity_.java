/*
 * Subclass that carries out the annotations on HMSendSerialResultActivity: it copies the extras
 * into the fields, then binds the grid, the text views and the four click targets when a content
 * view is set, and finally calls initViews. onCreate registers this activity on its own
 * OnViewChangedNotifier, loads the extras, runs super.onCreate, restores the previous notifier and
 * sets the layout. Because of that order, initViews in onCreate sees the loaded extras.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSendSerialResultActivity_
    extends HMSendSerialResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this notifier, and that firing drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier lets init_ register the listener on it; the prior
        // notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers view binding and initViews, after the extras are
        // loaded.
        setContentView(R.layout.hairmanager_sendserialresultactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras_();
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
        // initViews dereferences phoneTextView, nameTextView, cardGridView, remarkTextView and
        // tipsTextView, so those ids must exist in the layout.
        cardGridView = ((JKGridView) hasViews.findViewById(R.id.jkgvCardNumber));
        tipsTextView = ((TextView) hasViews.findViewById(R.id.tvTips));
        remarkTextView = ((TextView) hasViews.findViewById(R.id.tvRemark));
        saveTextView = ((TextView) hasViews.findViewById(R.id.tvSave));
        phoneTextView = ((TextView) hasViews.findViewById(R.id.tvPhone));
        nameTextView = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_vlSMSShare = hasViews.findViewById(R.id.vlSMSShare);
        View view_vlWechatShare = hasViews.findViewById(R.id.vlWechatShare);
        View view_vlQQShare = hasViews.findViewById(R.id.vlQQShare);
        // Each click handler is attached only when its view exists in the layout.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (view_vlSMSShare!= null) {
            view_vlSMSShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareBySms();
                }

            }
            );
        }
        if (view_vlWechatShare!= null) {
            view_vlWechatShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareByWechat();
                }

            }
            );
        }
        if (view_vlQQShare!= null) {
            view_vlQQShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    shareByQq();
                }

            }
            );
        }
        // initViews runs only after every field and listener has been bound.
        initViews();
    }

    private void loadExtras_() {
        // With no extras bundle, every field keeps its initializer.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Phone")) {
                phone = extras_.getString("Phone");
            }
            if (extras_.containsKey("Name")) {
                name = extras_.getString("Name");
            }
            if (extras_.containsKey("CardNum")) {
                // getInt matches the int that HMSendSerialActivity puts from cardList.size().
                cardNum = extras_.getInt("CardNum");
            }
            if (extras_.containsKey("Remark")) {
                remark = extras_.getString("Remark");
            }
            if (extras_.containsKey("ShareUrl")) {
                shareUrl = extras_.getString("ShareUrl");
            }
            if (extras_.containsKey("ID")) {
                serialId = extras_.getString("ID");
            }
            if (extras_.containsKey("ShowTips")) {
                showTips = extras_.getBoolean("ShowTips");
            }
            // These keys must match the CardList and Used names that HMSendSerialActivity passes
            // to putExtra; a key present here replaces the empty default list.
            if (extras_.containsKey("CardList")) {
                cardList = extras_.getStringArrayList("CardList");
            }
            if (extras_.containsKey("Used")) {
                usedList = extras_.getIntegerArrayList("Used");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the extras, but initViews is not rerun, so the displayed values
        // stay as they were.
        loadExtras_();
    }

}
