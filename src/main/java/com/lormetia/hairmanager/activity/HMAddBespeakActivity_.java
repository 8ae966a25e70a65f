/*
 * Subclass of HMAddBespeakActivity that binds its view fields, attaches click handlers, reads
 * intent extras and routes activity results. onCreate makes its own OnViewChangedNotifier the
 * current one while the parent's onCreate runs, registers this activity with it and reads the
 * extras, then restores the previous notifier and sets the layout. Every setContentView overload
 * then fires notifyViewChanged, which calls onViewChanged to look up views, attach handlers and
 * finally call initViews. Results for request codes 1 and 2 go to the product and customer
 * handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.bean.HMRequestCustom2Data;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMAddBespeakActivity_
    extends HMAddBespeakActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; the listener registered during onCreate is held here, and each
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, so the
        // registration in registerViewListener lands on this instance's notifier; the old one is
        // put back before setContentView so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate, so customData and bespeakListJson are already set
        // when the parent's onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_addbespeakactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the super call means findViewById in onViewChanged sees the views just
        // inflated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Any id missing from the layout leaves its field null or its handler unattached rather than
     * throwing; tvSave and tvSend both call onSaveClick.
     */
    public void onViewChanged(HasViews hasViews) {
        dateView = ((TextView) hasViews.findViewById(R.id.tvDate));
        nameView = ((TextView) hasViews.findViewById(R.id.tvName));
        timeView = ((TextView) hasViews.findViewById(R.id.tvTime));
        productView = ((TextView) hasViews.findViewById(R.id.tvProduct));
        remarkView = ((EditText) hasViews.findViewById(R.id.etRemark));
        choiceImage = ((JKImageView) hasViews.findViewById(R.id.jkivChoice));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_vlProduct = hasViews.findViewById(R.id.vlProduct);
        View view_vlCustom = hasViews.findViewById(R.id.vlCustom);
        View view_vlTime = hasViews.findViewById(R.id.vlTime);
        View view_tvSave = hasViews.findViewById(R.id.tvSave);
        View view_tvSend = hasViews.findViewById(R.id.tvSend);
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_vlProduct!= null) {
            view_vlProduct.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSelectProductClick();
                }
            });
        }
        if (view_vlCustom!= null) {
            view_vlCustom.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSelectCustomerClick();
                }
            });
        }
        if (view_vlTime!= null) {
            view_vlTime.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onPickDateClick();
                }
            });
        }
        if (view_tvSave!= null) {
            view_tvSave.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClick();
                }
            });
        }
        if (view_tvSend!= null) {
            view_tvSend.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClick();
                }
            });
        }
        // initViews runs last, after every field and handler is set, and runs again on each later
        // setContentView call.
        initViews();
    }

    /**
     * A field is only overwritten when its key is present, so a missing key leaves its current
     * value in place.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("CustomData")) {
                customData = ((HMRequestCustom2Data) extras_.getParcelable("CustomData"));
            }
            if (extras_.containsKey("BespeakListData")) {
                bespeakListJson = extras_.getString("BespeakListData");
            }
        }
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading on setIntent keeps the fields in step with the new intent; keys absent from
        // it keep their old values.
        readIntentExtras();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the super call; the codes here must match those passed to
        // startActivityForResult for the product and customer pickers.
        switch (requestCode) {
            case 1:
                onSelectProductResult(resultCode, data);
                break;
            case 2:
                onCustomerResult(resultCode, data);
                break;
        }
    }

}
