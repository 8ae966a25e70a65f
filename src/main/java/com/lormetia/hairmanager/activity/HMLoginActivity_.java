/*
 * Generated subclass that wires the annotations of HMLoginActivity. onCreate swaps in its own
 * notifier around the base onCreate and then sets the layout. Any setContentView call fires
 * onViewChanged, which finds the three fields, attaches click listeners for back, login, register
 * and forgot, and finally calls init. onActivityResult sends request code 1 to onLoginResult.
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

public final class HMLoginActivity_
        extends HMLoginActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the listener registered in
        // between belongs to this activity's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, and through it init, after the base
        // onCreate has run.
        setContentView(R.layout.hairmanager_loginactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are reassigned on every setContentView call. An id missing from the layout
        // leaves its field null.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        loginInput = ((JKEditText) hasViews.findViewById(R.id.jketLogin));
        passwordInput = ((JKEditText) hasViews.findViewById(R.id.jketPassword));
        View view_tvLogin = hasViews.findViewById(R.id.tvLogin);
        View view_tvRegister = hasViews.findViewById(R.id.tvRegister);
        View view_tvForgot = hasViews.findViewById(R.id.tvForgot);
        // A view that is not found simply gets no listener.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_tvLogin != null) {
            view_tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doLogin();
                }
            });
        }
        if (view_tvRegister != null) {
            view_tvRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRegisterClick();
                }
            });
        }
        if (view_tvForgot != null) {
            view_tvForgot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onForgotClick();
                }
            });
        }
        // Runs last, so init's prefill and key listener apply to the views just looked up.
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. Request codes other than 1 are handled only by super.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This literal matches registerRequestCode in HMLoginActivity.
            case 1:
                onLoginResult(resultCode, data);
                break;
        }
    }
}
