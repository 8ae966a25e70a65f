/*
 * Subclass of HMDownloadHairActivity that binds its layout views and click handlers and reads the
 * "Type" intent extra into hairType. onCreate makes this instance's notifier current, registers
 * itself and loads the extra, runs the parent onCreate, restores the prior notifier, then sets the
 * layout. Each setContentView variant fires the notifier, which calls onViewChanged to look up
 * views, attach listeners and finally call initViews. Activity results with request code 1 are
 * handed to onHairManagerResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMDownloadHairActivity_
        extends HMDownloadHairActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only listeners registered while it is the current notifier (during
     * init_ and the parent onCreate) receive onViewChanged when content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_ so that registerOnViewChangedListener attaches this
        // activity to its own notifier rather than to whichever one was current; the previous
        // notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads the intent extra before the parent onCreate runs, so hairType is already set when
        // that code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView notifies
        // onViewChangedNotifier_ directly, which triggers onViewChanged.
        setContentView(R.layout.hairmanager_downhairactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadTypeFromIntent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has attached the layout, so findViewById inside
        // onViewChanged can reach the new views.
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
        // A lookup yields null if the layout lacks the id; the field is assigned anyway, and the
        // null checks below skip listeners for missing views.
        this.titleView = ((TextView) hasViews.findViewById(R.id.tvTitle));
        this.refreshListView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
        this.statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        this.backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        this.errorNetImage = ((JKImageView) hasViews.findViewById(R.id.jkivErrorNet));
        this.pullToRefresh = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
        View view_manager = hasViews.findViewById(R.id.tvManager);
        View view_download = hasViews.findViewById(R.id.tvDownload);
        if (backButton!= null)
        {
            backButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        if (errorNetImage!= null)
        {
            errorNetImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRetryClicked();
                }

            }
            );
        }
        if (view_manager!= null) {
            view_manager.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onManageClicked();
                }

            }
            );
        }
        if (view_download!= null)
        {
            view_download.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onDownloadClicked();
                }

            }
            );
        }
        // Runs last, so initViews sees every bound field and listener already in place.
        initViews();
    }

    private void loadTypeFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            // If the key is absent, the previous hairType is kept, which matters when setIntent
            // installs a new intent.
            if (extras.containsKey("Type"))
            {
                this.hairType = extras.getString("Type");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extra whenever a new intent is installed, keeping hairType in step with
        // getIntent().
        super.setIntent(newIntent);
        loadTypeFromIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed; any other code reaches just the parent handler.
        switch (requestCode) {
            case  1:
                onHairManagerResult(resultCode, data);
                break;
        }
    }

}
