/*
 * Binds the views, click handlers and Title extra declared in HMFitHairActivity, then calls its
 * setupViews. The Title extra is read before the base onCreate runs. The later setContentView call
 * fires this object's notifier. Its onViewChanged looks up each view by id, wires the back button,
 * the face type label and the grid cells to their handlers, and runs setupViews last.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMFitHairActivity_ extends HMFitHairActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the static registration inside registerViewListener attach this activity
        // to its own notifier. The previous notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This is reached even if the base onCreate returned early from its status check, so the
        // views are bound and setupViews runs in either case.
        setContentView(R.layout.hairmanager_fithairactivity);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads report the change, so any later setContentView call binds the views
        // again and reruns setupViews.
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
        titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        faceTypeView = ((TextView) hasViews.findViewById(R.id.tvFaceType));
        titleLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrTitle));
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // Tapping the face type label opens its popup menu. Like the other listeners, it is
        // attached only when the view exists in the layout.
        if (faceTypeView!= null) {
            faceTypeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFaceTypeMenu();
                }
            });
        }
        if (gridView!= null) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onWorkItemClick(position);
                }
            });
        }
        // Runs only after every view field has been looked up.
        setupViews();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without the key, the field keeps its empty-string default.
            if (extras_.containsKey("Title")) {
                title = extras_.getString("Title");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Only the field changes; the title bar keeps its text until setupViews runs again.
        injectExtras();
    }
}
