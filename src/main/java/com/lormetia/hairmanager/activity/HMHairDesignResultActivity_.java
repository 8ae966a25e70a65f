/*
 * Reads the Select, Test and ShowTest extras into HMHairDesignResultActivity fields and wires its
 * views. onCreate makes this instance's notifier current while init_ registers the listener and
 * reads extras, then restores the previous notifier and sets the layout. Every setContentView
 * variant notifies after the base call, which runs onViewChanged to bind fields and click
 * listeners and then loadResult. setIntent re-reads extras but does not call loadResult, so the
 * screen keeps showing the old result until onViewChanged runs again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that reads the three extras and binds views into HMHairDesignResultActivity fields.
 */
public final class HMHairDesignResultActivity_
    extends HMHairDesignResultActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance, and it receives the registration made in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the old current notifier, which is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before super.onCreate and the layout, so selectedIndex, testMode and
        // showSaveButton are set before loadResult runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_hairdesignresultactivity);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers before any setContentView, so the layout notification reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify call comes after the base call so that findViewById can see the new layout.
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
        // backButton and saveUserText are kept in fields and also receive listeners. The home view
        // is only looked up locally for its listener.
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        saveUserText = ((TextView) hasViews.findViewById(R.id.tvSaveUser));
        typeText = ((TextView) hasViews.findViewById(R.id.tvType));
        typeDemoText = ((TextView) hasViews.findViewById(R.id.tvTypeDemo));
        typeDescText = ((TextView) hasViews.findViewById(R.id.tvTypeDesc));
        typeImage = ((JKImageView) hasViews.findViewById(R.id.jkivType));
        featureText = ((TextView) hasViews.findViewById(R.id.tvTzDesc));
        featureImage = ((JKImageView) hasViews.findViewById(R.id.jkivTz));
        designText = ((TextView) hasViews.findViewById(R.id.tvDesignDesc));
        designImage = ((JKImageView) hasViews.findViewById(R.id.jkivDesign));
        fitText = ((TextView) hasViews.findViewById(R.id.tvFitDesc));
        fitImage = ((JKImageView) hasViews.findViewById(R.id.jkivFit));
        View view_jkivHome = hasViews.findViewById(R.id.jkivHome);
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMHairDesignResultActivity_.this.onBackClicked();
                }
            });
        }
        if (view_jkivHome!= null) {
            view_jkivHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMHairDesignResultActivity_.this.openMainActivity();
                }
            });
        }
        // The save listener is attached whenever the view exists. When showSaveButton is false,
        // loadResult hides the view afterwards.
        if (saveUserText!= null) {
            saveUserText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HMHairDesignResultActivity_.this.onSaveClicked();
                }
            });
        }
        // Runs after all fields are bound and listeners attached.
        loadResult();
    }

    private void readExtras() {
        // With no extras bundle at all, the fields keep their values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field changes only when its key is present. Missing keys keep Select 0, Test
            // false and ShowTest true.
            if (extras_.containsKey("Select")) {
                selectedIndex = extras_.getInt("Select");
            }
            if (extras_.containsKey("Test")) {
                testMode = extras_.getBoolean("Test");
            }
            if (extras_.containsKey("ShowTest")) {
                showSaveButton = extras_.getBoolean("ShowTest");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent that lacks a key keeps that field's previous value, not its default. For
        // example, an earlier Test true stays true.
        super.setIntent(newIntent);
        readExtras();
    }

}
