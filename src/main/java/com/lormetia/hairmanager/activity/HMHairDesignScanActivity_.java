/*
 * Extends HMHairDesignScanActivity to read its launch extras, bind its views and route results.
 * onCreate makes this activity's OnViewChangedNotifier current while init_ registers the activity
 * and copies the "Test" and "Path" extras into testMode and imagePath. It then restores the
 * previous notifier and sets the scan layout. Setting the layout notifies onViewChanged, which
 * finds the back, image and scan-line views, wires the back click and calls startScan.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairDesignScanActivity_ extends HMHairDesignScanActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier returns the notifier it displaced; holding it lets the later restore put
        // it back, so the registration made in init_ lands only on this activity's notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // This runs after the restore, and it triggers notifyViewChanged and so onViewChanged and
        // startScan.
        setContentView(R.layout.hairmanager_hairdesignscanactivity);
    }

    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        recognizeImage();
    }

    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * This runs after each setContentView call, so replacing the content view looks up the views
     * again and calls startScan again.
     */
    public void onViewChanged(HasViews hasviews)
    {
        backButton = (JKImageView)hasviews.findViewById(R.id.jkivBack);
        imageView = (JKImageView)hasviews.findViewById(R.id.jkivImage);
        scanLine = (JKImageView)hasviews.findViewById(R.id.jkivScanline);
        if (backButton != null)
        {
            backButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onBackClicked();
                }
            });
        }
        startScan();
    }

    private void recognizeImage()
    {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // An absent key leaves its field unchanged; for example, extras holding only Test=true set
        // testMode to true and keep imagePath as it was.
        if (bundle != null)
        {
            if (bundle.containsKey("Test"))
                testMode = bundle.getBoolean("Test");
            if (bundle.containsKey("Path"))
                imagePath = bundle.getString("Path");
        }
    }

    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        recognizeImage();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is dispatched here; any other code gets just the superclass handling
        // above.
        switch (requestCode)
        {
        case 1:
            onScanResult(resultCode, data);
            break;
        default:
            break;
        }
    }
}
