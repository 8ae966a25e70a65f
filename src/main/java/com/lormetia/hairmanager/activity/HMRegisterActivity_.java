/*
 * Subclass of HMRegisterActivity that binds the back button, the phone and invite inputs and the
 * next label, and routes their events to base class methods. onCreate installs its own notifier
 * while super.onCreate runs, restores the previous one, then sets the layout. That setContentView
 * call fires onViewChanged, which fills the fields, attaches click listeners and calls
 * setupInviteKeyListener. Results with request code 1 are passed to onRegisterResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMRegisterActivity_ extends HMRegisterActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Registration must happen while this instance's notifier is current, between the two
        // replaceNotifier calls.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_registeractivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so views are rebound and the key listener is set again whenever
        // the content is replaced.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        phoneInput = ((JKEditText) hasViews.findViewById(R.id.jketLogin));
        inviteInput = ((JKEditText) hasViews.findViewById(R.id.jketInvite));
        // The next label needs only a click listener, so it stays a local.
        View view_tvNext = hasViews.findViewById(R.id.tvNext);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegisterActivity_.this.onBackClick();
                }
            });
        }
        if (view_tvNext != null) {
            view_tvNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegisterActivity_.this.checkPhoneNumber();
                }
            });
        }
        // Must follow the assignments above because it calls a method on inviteInput, which must
        // already be found.
        setupInviteKeyListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 equals registerRequestCode, so only the result of the screen opened from
        // checkPhoneNumber reaches onRegisterResult.
        switch (requestCode) {
            case  1 :
                this.onRegisterResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
