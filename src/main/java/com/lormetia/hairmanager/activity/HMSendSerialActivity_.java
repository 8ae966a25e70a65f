/*
 * Subclass that carries out what the annotations on HMSendSerialActivity declare: it loads the
 * Phone, Name and Uid extras, binds the views and click handlers once a content view is set, and
 * routes activity results for request code 1 to onContactPicked. Control runs from onCreate to
 * init_ (listener registration and extras), then super.onCreate, then setContentView, then
 * onViewChanged, then initViews. Because of this order the fields are populated before the
 * @AfterViews method reads them.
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

public final class HMSendSerialActivity_
    extends HMSendSerialActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView overload fires it, and that firing is
     * what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerOnViewChangedListener in init_ attaches this
        // activity to its own notifier; the previous notifier is restored once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged only after the extras are loaded and
        // super.onCreate has run.
        setContentView(R.layout.hairmanager_sendserialactivity);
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
        // initViews dereferences phoneTextView, nameTextView and remarkEditText, so those ids must
        // exist in the layout.
        numberEditText = ((EditText) hasViews.findViewById(R.id.etNumber));
        remarkEditText = ((EditText) hasViews.findViewById(R.id.etRemark));
        phoneTextView = ((TextView) hasViews.findViewById(R.id.tvPhone));
        nameTextView = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_jkivContacts = hasViews.findViewById(R.id.jkivContacts);
        View view_tvSendFriend = hasViews.findViewById(R.id.tvSendFriend);
        // Each click handler is attached only when its view was found in the layout.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (view_jkivContacts!= null) {
            view_jkivContacts.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openContacts();
                }

            }
            );
        }
        if (view_tvSendFriend!= null) {
            view_tvSendFriend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    submit();
                }

            }
            );
        }
        // The @AfterViews method runs last, once all fields and listeners are in place; it runs
        // again on each later setContentView call.
        initViews();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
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
        // Replacing the intent reloads the extras, but the views keep the text set when initViews
        // last ran.
        loadExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is dispatched; any other code only reaches the superclass handler.
        switch (requestCode) {
            case  1 :
                onContactPicked(resultCode, data);
                break;
        }
    }

}
