/*
 * Wires the QR-code screen's views and click handlers onto HMQRCodeactivity once its layout is
 * set. onCreate briefly installs this instance's OnViewChangedNotifier so that the listener
 * registration in init_ lands on it. It then runs the parent onCreate, restores the previous
 * notifier and sets the layout. Every setContentView overload notifies that notifier, which calls
 * onViewChanged to look up the two image views, attach the three click handlers and finally run
 * init.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMQRCodeactivity_ extends HMQRCodeactivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is put back after super.onCreate, so the swap lasts only for this
        // instance's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last means onViewChanged, and therefore init, runs after the parent
        // onCreate has finished.
        setContentView(R.layout.hairmanager_qrcodeactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        qrCodeView = ((JKImageView) hasViews.findViewById(R.id.jkivQRCode));
        secondQrCodeView = ((JKImageView) hasViews.findViewById(R.id.jkivQRCode2));
        {
            View view = hasViews.findViewById(R.id.jkivBack);
            // If the layout lacks this view, no handler is attached and nothing fails; the same
            // holds for the other two blocks.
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
            View view = hasViews.findViewById(R.id.tvChange);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onChangePictureClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.tvReset);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRestoreClick();
                    }
                });
            }
        }
        // init runs only after both image fields are assigned and all handlers are attached, so it
        // can rely on them.
        init();
    }

}
