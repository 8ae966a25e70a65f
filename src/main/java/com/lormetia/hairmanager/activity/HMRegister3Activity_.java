/*
 * Subclass of HMRegister3Activity that binds its views, click handlers and intent extras, then
 * hands each event to a method of the base class. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself as a listener and reads the Phone, Code and InviteCode
 * extras. It then restores the previous notifier before setting the layout. Each setContentView
 * overload fires the notifier, so onViewChanged looks up the views, attaches click listeners and
 * calls initViews once a layout exists. Results with request code 1 go to onRegisterResult, and
 * openKeyboard is deferred onto the UI thread.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKEditText;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMRegister3Activity_ extends HMRegister3Activity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its only listener; every setContentView overload below fires it,
     * which drives onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current static one, so the
        // registerOnViewChangedListener call inside init_ attaches to it rather than to whatever
        // notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so phone, code and inviteCode are already filled when the
        // base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere are not captured by this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored; this call triggers onViewChanged
        // through the overridden setContentView.
        setContentView(R.layout.hairmanager_register3activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
        // findViewById returns null when the layout lacks an id, so fields may be null and
        // listeners are attached only to views that were found.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        protocolCheck = ((JKImageView) hasViews.findViewById(R.id.jkivProtocol));
        showPasswordButton = ((JKImageView) hasViews.findViewById(R.id.jkivShowPwd));
        passwordEdit = ((JKEditText) hasViews.findViewById(R.id.jketPassword));
        protocolText = ((TextView) hasViews.findViewById(R.id.tvProtocol));
        // The register label is kept only as a local, since it needs a click listener and nothing
        // else.
        View view_tvRegister = hasViews.findViewById(R.id.tvRegister);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegister3Activity_.this.onBackClick();
                }
            });
        }
        if (protocolText != null) {
            protocolText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegister3Activity_.this.openProtocol();
                }
            });
        }
        if (protocolCheck != null) {
            protocolCheck.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegister3Activity_.this.toggleProtocol();
                }
            });
        }
        if (showPasswordButton != null) {
            showPasswordButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegister3Activity_.this.toggleShowPassword();
                }
            });
        }
        if (view_tvRegister != null) {
            view_tvRegister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HMRegister3Activity_.this.submitRegister();
                }
            });
        }
        // Called last, after every field is assigned and every listener is attached, and again
        // each time any setContentView overload runs.
        initViews();
    }

    /**
     * Overwrites a field only when its key is present, so a missing key keeps the previous value
     * and a null extras bundle changes nothing.
     */
    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Phone")) {
                phone = extras_.getString("Phone");
            }
            if (extras_.containsKey("Code")) {
                code = extras_.getString("Code");
            }
            if (extras_.containsKey("InviteCode")) {
                inviteCode = extras_.getString("InviteCode");
            }
        }
    }

    /**
     * Reloads the extras so a replacement intent refreshes phone, code and inviteCode.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reaches onRegisterResult; any other code gets only the base class
        // handling from super.
        switch (requestCode) {
            case  1 :
                this.onRegisterResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    void openKeyboard() {
        // Posts the base implementation to the UI thread with a 1 ms delay; calling
        // HMRegister3Activity_.super avoids re-entering this override.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                HMRegister3Activity_.super.openKeyboard();
            }
        }, 1);
    }

}
