/*
 * Subclass that binds the annotated preview activity at runtime. onCreate registers it as
 * view-change listener and reads the ID and IsDownload extras before the base onCreate. Setting
 * the layout then calls onViewChanged, which finds the three views, attaches the back and download
 * click handlers and calls setupViews. setIntent reads the extras again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPreviewHairActivity_
    extends HMPreviewHairActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier during the base onCreate so the registration in init_
        // targets it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This override notifies after the layout is set, which runs onViewChanged and then
        // setupViews.
        setContentView(R.layout.hairmanager_previewhairactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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
        gridView = ((JKGridView) hasViews.findViewById(R.id.jkgvGrid));
        downloadButton = ((TextView) hasViews.findViewById(R.id.tvDownload));
        // The handlers are attached to the bound fields themselves, so a view missing from the
        // layout leaves that field null and gets no listener.
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (downloadButton!= null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSelectClick();
                }

            }
            );
        }
        // Runs after all three fields are assigned, because setupViews uses gridView and
        // downloadButton.
        setupViews();
    }

    /**
     * Fill the fields of this activity having the {@code @Extra} annotation with the extras.
     */
    private void loadExtras() {
        HMPreviewHairActivity hMPreviewHairActivity = this;
        Bundle intentExtras_ = hMPreviewHairActivity.getIntent().getExtras();
        // Each extra is applied only when present. Without "ID" the id stays 0, not -1, so the
        // server request path is taken with id 0. Without "IsDownload" the field keeps its
        // initializer value of true.
        if (intentExtras_!= null) {
            if (intentExtras_.containsKey("ID")) {
                hMPreviewHairActivity.id = intentExtras_.getInt("ID");
            }
            if (intentExtras_.containsKey("IsDownload")) {
                hMPreviewHairActivity.download = intentExtras_.getBoolean("IsDownload");
            }
        }
    }

    /**
     * If you override this method, don't forget to call {@code super.setIntent(newIntent)}.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed. The grid is not reloaded for the new intent.
        loadExtras();
    }

}
