/*
 * Binds the views, extras and callbacks declared in HMForgot2Activity. onCreate registers this
 * instance on its own notifier, reads the "Phone" and "Code" extras, runs the base onCreate,
 * restores the previous notifier and sets the layout. Setting the layout fires onViewChanged,
 * which looks up the back button, show-password button, password field and submit view, attaches
 * their click listeners and then calls setupKeyListener. It also routes onActivityResult for
 * request code 1 to handleResult, and runs showKeyboard on the UI thread after a 1 ms delay.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMForgot2Activity_ extends HMForgot2Activity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Scoping the notifier to init_ and the base onCreate makes the registration attach this
        // instance to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_forgot2activity);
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
        showPwdButton = ((JKImageView) hasViews.findViewById(R.id.jkivShowPwd));
        passwordEdit = ((JKEditText) hasViews.findViewById(R.id.jketPassword));
        // tvRegister is not kept in a field; it only gets a click that calls submitPassword.
        View view_register = hasViews.findViewById(R.id.tvRegister);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (showPwdButton != null) {
            showPwdButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    togglePasswordVisible();
                }
            });
        }
        if (view_register != null) {
            view_register.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitPassword();
                }
            });
        }
        // setupKeyListener runs last because it dereferences passwordEdit, which must already be
        // bound.
        setupKeyListener();
    }

    private void readExtras() {
        // Missing keys leave the field initializers in place.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Phone")) {
                phone = extras_.getString("Phone");
            }
            if (extras_.containsKey("Code")) {
                code = extras_.getString("Code");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras on a new intent means a later submit sends the new phone and code.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reaches handleResult; other codes stop after the base call.
        switch (requestCode) {
            case 1:
                handleResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    void showKeyboard() {
        // The base showKeyboard is posted to the UI thread with a 1 ms delay, so the keyboard
        // opens on a later pass of the UI loop and not inside the focus callback.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HMForgot2Activity_.super.showKeyboard();
            }
        }, 1L);
    }

}
