/*
 * Wires the annotated send screen at runtime: it reads the Phone, Name and Uid extras, binds the
 * view fields and click handlers once a layout is set, and routes activity results. onCreate
 * installs this instance's notifier while init_ registers the activity as listener, then restores
 * the previous notifier. Because of that order, setting the content view afterwards triggers
 * onViewChanged. onViewChanged ends by calling setupViews, which is why that method can rely on
 * bound views and loaded extras.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCaizhuangxiuSendSerialActivity_ extends com.lormetia.hairmanager.activity.HMCaizhuangxiuSendSerialActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier for this instance; every setContentView overload notifies it, so view binding
     * reruns whenever the content changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes the registration inside init_ attach to it;
        // the previous notifier is put back before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are loaded before super.onCreate, so the fields already hold their values when
        // the base class and, later, setupViews run.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires onViewChanged, which binds the views and then calls
        // setupViews.
        setContentView(R.layout.hairmanager_caizhuangxiusendserialactivity);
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
        numberEdit = ((EditText) hasViews.findViewById(R.id.etNumber));
        remarkEdit = ((EditText) hasViews.findViewById(R.id.etRemark));
        phoneText = ((TextView) hasViews.findViewById(R.id.tvPhone));
        nameText = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_jkivContacts = hasViews.findViewById(R.id.jkivContacts);
        View view_tvSendFriend = hasViews.findViewById(R.id.tvSendFriend);
        // A view id missing from the layout yields null, and that view simply gets no click
        // listener.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_jkivContacts!= null) {
            view_jkivContacts.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onContactsClick();
                }
            });
        }
        if (view_tvSendFriend!= null) {
            view_tvSendFriend.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        // setupViews runs last, only after every field above has been assigned.
        setupViews();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key absent from the extras leaves its field at the current value; when there are no
        // extras at all, nothing changes.
        if (extras_!= null) {
            if (extras_.containsKey("Phone")) {
                phone = extras_.getString("Phone");
            }
            if (extras_.containsKey("Name")) {
                name = extras_.getString("Name");
            }
            if (extras_.containsKey("Uid")) {
                uid = extras_.getString("Uid");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent reloads the three extras, but the texts set by setupViews are not
        // refreshed.
        loadExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the contacts picker, is forwarded; other codes reach only the base
        // class.
        switch (requestCode) {
            case 1 :
                onContactPicked(resultCode, data);
                break;
            default:
                break;
        }
    }

}
