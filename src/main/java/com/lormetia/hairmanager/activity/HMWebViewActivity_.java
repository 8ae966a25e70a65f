/*
 * Subclass that carries out the injection asked for by HMWebViewActivity's annotations. onCreate
 * copies intent extras into the parent's fields before the parent's onCreate runs, then sets the
 * layout. Each setContentView form notifies onViewChanged, which looks up the views, wires the
 * back, exit and share clicks, and finally calls InitData. The static notifier is swapped in only
 * for the span of onCreate, so listener registration lands on this instance's notifier.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.apache.cordova.engine.SystemWebView;

public final class HMWebViewActivity_ extends HMWebViewActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous static notifier so it can be restored after
        // super.onCreate; the registration in init_ must happen while this instance's notifier is
        // current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view lookups and InitData happen only once the base
        // activity is set up.
        setContentView(R.layout.hairmanager_webviewactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Only keys present in the extras overwrite fields. An absent key keeps the field's default,
     * such as the empty Url, while a key mapped to null stores null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("Icon")) {
                tPath = ((String) extras_.getString("Icon"));
            }
            if (extras_.containsKey("Title")) {
                tTitle = ((String) extras_.getString("Title"));
            }
            if (extras_.containsKey("Url")) {
                tUrl = ((String) extras_.getString("Url"));
            }
            if (extras_.containsKey("ShareUrl")) {
                tShareUrl = ((String) extras_.getString("ShareUrl"));
            }
            if (extras_.containsKey("ShareTitle")) {
                tShareTitle = ((String) extras_.getString("ShareTitle"));
            }
            if (extras_.containsKey("ShareMessage")) {
                tShareMessage = ((String) extras_.getString("ShareMessage"));
            }
        }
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

    /**
     * Views are assigned before InitData because InitData dereferences cwvView, tvTitle and
     * jkivShare. A missing view id leaves its field null and skips its listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        jkivShare = ((JKImageView) hasViews.findViewById(R.id.jkivShare));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        tvBack = ((TextView) hasViews.findViewById(R.id.tvBack));
        ivBack = ((ImageView) hasViews.findViewById(R.id.ivBack));
        cwvView = ((SystemWebView) hasViews.findViewById(R.id.cwvView));
        if (ivBack!= null) {
            ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Back();
                }

            }
            );
        }
        if (tvBack!= null) {
            tvBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Exit();
                }

            }
            );
        }
        if (jkivShare!= null) {
            jkivShare.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Share();
                }

            }
            );
        }
        InitData();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

}
