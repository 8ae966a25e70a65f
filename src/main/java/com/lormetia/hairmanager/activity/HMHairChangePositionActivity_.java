package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMHairCoverImage;
import com.lormetia.hairmanager.control.HMScaleImage;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout's views and the "Path" extra into the inherited fields, then wires each click
 * to its handler.
 */
public final class HMHairChangePositionActivity_ extends HMHairChangePositionActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the listener registered in init reaches this
        // instance, and restores the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so picturePath is already read when the base onCreate runs.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the overrides below then fire onViewChanged on
        // this instance's own notifier.
        setContentView(R.layout.hairmanager_hairchangepositionactivity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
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
        // Any field stays null if the layout lacks that id, so each listener below is attached
        // only to a view that was found.
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        bgToggleText = ((TextView) hasViews.findViewById(R.id.tvBg));
        finetuningText = ((TextView) hasViews.findViewById(R.id.tvFinetuning));
        nextText = ((TextView) hasViews.findViewById(R.id.tvNext));
        tuneLayout = ((LinearLayout) hasViews.findViewById(R.id.vlTune));
        scaleImage = ((HMScaleImage) hasViews.findViewById(R.id.hmsiImage));
        coverImage = ((HMHairCoverImage) hasViews.findViewById(R.id.hmhcISolid));
        View viewById = hasViews.findViewById(R.id.tvRotation);
        View viewById2 = hasViews.findViewById(R.id.tvRotationBack);
        View viewById3 = hasViews.findViewById(R.id.tvScale);
        View viewById4 = hasViews.findViewById(R.id.tvScaleBack);
        View viewById5 = hasViews.findViewById(R.id.vUp);
        View viewById6 = hasViews.findViewById(R.id.vDown);
        View viewById7 = hasViews.findViewById(R.id.vLeft);
        View viewById8 = hasViews.findViewById(R.id.vRight);
        {
            View view = backImage;
            if (view != null) {
                view.setOnClickListener(new HMHairChangePositionActivity_$1(this));
            }
            if (finetuningText != null) {
                finetuningText.setOnClickListener(new HMHairChangePositionActivity_$5(this));
            }
            if (viewById != null) {
                viewById.setOnClickListener(new HMHairChangePositionActivity_$6(this));
            }
            if (viewById2 != null) {
                viewById2.setOnClickListener(new HMHairChangePositionActivity_$7(this));
            }
            if (viewById3 != null) {
                viewById3.setOnClickListener(new HMHairChangePositionActivity_$8(this));
            }
            if (viewById4 != null) {
                viewById4.setOnClickListener(new HMHairChangePositionActivity_$9(this));
            }
            if (viewById5 != null) {
                viewById5.setOnClickListener(new HMHairChangePositionActivity_$10(this));
            }
            if (viewById6 != null) {
                viewById6.setOnClickListener(new HMHairChangePositionActivity_$11(this));
            }
            if (viewById7 != null) {
                viewById7.setOnClickListener(new HMHairChangePositionActivity_$12(this));
            }
            if (viewById8 != null) {
                // Listener class numbers do not follow view order: $2 handles vRight, $3 handles
                // tvNext and $4 handles tvBg.
                viewById8.setOnClickListener(new HMHairChangePositionActivity_$2(this));
            }
            if (nextText != null) {
                nextText.setOnClickListener(new HMHairChangePositionActivity_$3(this));
            }
            if (bgToggleText != null) {
                bgToggleText.setOnClickListener(new HMHairChangePositionActivity_$4(this));
            }
        }
        // Runs only after scaleImage and coverImage are bound, because setupImage uses scaleImage
        // directly.
        setupImage();
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without a "Path" extra, picturePath keeps its "" default.
        if (extras != null && extras.containsKey("Path")) {
            picturePath = extras.getString("Path");
        }
    }

    /**
     * Re-reads "Path" for the new intent; the image already shown is not reloaded.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
