/*
 * Binds HMContactsActivity's views and click handlers once its layout is set, then starts its
 * setup. onCreate swaps in this instance's notifier, registers the activity as its listener, runs
 * the parent's onCreate, restores the previous notifier and sets the layout. Each setContentView
 * overload then calls notifyViewChanged, which calls onViewChanged. onViewChanged looks up the
 * four views, attaches back and item-click handlers where the view exists, and calls initViews
 * last, so the fields are bound when initViews runs.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKHeaderListView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKSideBar;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMContactsActivity_
    extends HMContactsActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ targets whichever notifier is current, so the swap points it
        // at this instance's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_contactsactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting a layout again re-runs onViewChanged, which rebinds the fields and calls
        // initViews again.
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

    public void onViewChanged(HasViews hasViews) {
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        contactList = ((JKHeaderListView) hasViews.findViewById(R.id.jkslvList));
        sideBar = ((JKSideBar) hasViews.findViewById(R.id.jksbBar));
        keyWordEdit = ((JKEditText) hasViews.findViewById(R.id.jketKeyWord));
        // Handlers are attached only when the view is found in the layout.
        if (backImage!= null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (contactList!= null) {
            contactList.setOnItemClickListener(new AdapterView.OnItemClickListener(){


                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list position is passed straight through as the index into contacts.
                    onContactItemClick(position);
                }

            });
        }
        initViews();
    }

}
