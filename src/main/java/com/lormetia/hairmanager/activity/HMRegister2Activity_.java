/*
 * Binds HMRegister2Activity's views, extras, click handlers and activity results. Before the
 * parent onCreate, onCreate installs this instance's OnViewChangedNotifier, registers itself as
 * listener and reads the Phone and InviteCode extras. It then restores the previous notifier and
 * sets the layout. Setting the layout notifies the listener, and onViewChanged assigns the six
 * view fields, attaches four click handlers and calls setupViews, which sends the first
 * verification request using the phone read earlier.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMRegister2Activity_ extends HMRegister2Activity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read here, before the layout exists, so phone is already set by the time
        // setupViews runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This setContentView call drives onViewChanged through the notifier field, which already
        // holds this activity as its listener.
        setContentView(R.layout.hairmanager_register2activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        verifyCodeSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsVerifyCode));
        codeInput = ((JKEditText) hasViews.findViewById(R.id.jketCode));
        verifyCodeText = ((TextView) hasViews.findViewById(R.id.tvVerifyCode));
        countDownText = ((TextView) hasViews.findViewById(R.id.tvCountDown));
        tipsText = ((TextView) hasViews.findViewById(R.id.tvTips));
        {
            View view = hasViews.findViewById(R.id.jkivBack);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.vlKefu);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onServiceClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvCountDown);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendVerifyCode();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvNext);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        submitVerifyCode();
                    }
                });
            }
        }
        // setupViews runs last, so every field it touches, such as codeInput and tipsText, is
        // already bound.
        setupViews();
    }

    private void readExtras() {
        Bundle extras = this.getIntent().getExtras();
        // With no extras at all, the fields keep their current values; a key that is present
        // overwrites its field, even when its value is null.
        if (extras == null) {
            return;
        }
        if (extras.containsKey("Phone")) {
            phone = (extras.getString("Phone"));
        }
        if (extras.containsKey("InviteCode")) {
            inviteCode = (extras.getString("InviteCode"));
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading again after setIntent lets a new intent's extras replace phone and inviteCode.
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the parent's requestCode of 1; other request codes get only the superclass
            // handling above.
            case 1:
                onRegisterResult(resultCode, data);
                break;
            default:
                break;
        }
    }

}
