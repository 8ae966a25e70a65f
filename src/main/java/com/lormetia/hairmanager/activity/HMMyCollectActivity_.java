/*
 * Extends HMMyCollectActivity to bind its views and click handlers from the layout and to route
 * activity results. onCreate installs a private view notifier and registers this object on it,
 * then sets the layout. Each setContentView overload fires that notifier, which calls
 * onViewChanged; this looks up the views by id, attaches click forwarders and finally runs
 * setupViews. onActivityResult passes request code 1 to onKeywordsResult, and each nested click
 * class holds the activity and calls one handler.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMMyCollectActivity_
extends HMMyCollectActivity
implements HasViews, OnViewChangedListener
{
    /**
     * Owned by this instance; every setContentView overload notifies it, and that is what makes
     * onViewChanged run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * registerOnViewChangedListener adds the listener to whichever notifier is current, so this
     * must run while onViewChangedNotifier_ is swapped in.
     */
    private void registerNotifier(Bundle savedInstanceState)
    {
        OnViewChangedListener listener = this;
        OnViewChangedNotifier.registerOnViewChangedListener(listener);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // Swapping this activity's notifier in around super.onCreate makes the registration land
        // on it. The previous notifier is put back afterwards, so other objects still reach the
        // one they had.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, after registration, which triggers onViewChanged and so
        // setupViews; if it came earlier, the view fields would still be null there.
        setContentView(R.layout.hairmanager_mycollectactivity);
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Fills the base class's view fields by id; a view missing from the layout leaves its field
     * null and gets no listener. jkivFifter and jkivDelete are looked up only as local views for
     * their listeners, and deleteButton comes from the separate id jkivDelete1. setupViews runs
     * last because it uses refreshList, refreshLayout and markGrid.
     */
    public void onViewChanged(HasViews hasViews)
    {
        refreshList = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
        statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
        backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
        cleanButton = ((JKImageView)hasViews.findViewById(R.id.jkivClean));
        deleteButton = ((JKImageView)hasViews.findViewById(R.id.jkivDelete1));
        errorNetButton = ((JKImageView)hasViews.findViewById(R.id.jkivErrorNet));
        refreshLayout = ((JKPullToRefresh)hasViews.findViewById(R.id.jkptrRefresh));
        markGrid = ((JKGridView)hasViews.findViewById(R.id.jkgvMark));
        filterLayout = ((LinearLayout)hasViews.findViewById(R.id.vlFifter));
        View filterView = hasViews.findViewById(R.id.jkivFifter);
        View deleteView = hasViews.findViewById(R.id.jkivDelete);
        if (backButton != null) {
            backButton.setOnClickListener(new BackClick(this));
        }
        if (errorNetButton != null) {
            errorNetButton.setOnClickListener(new RetryClick(this));
        }
        if (filterView != null) {
            filterView.setOnClickListener(new FilterClick(this));
        }
        if (cleanButton != null) {
            cleanButton.setOnClickListener(new ClearClick(this));
        }
        if (deleteView != null) {
            deleteView.setOnClickListener(new EditClick(this));
        }
        setupViews();
    }

    /**
     * super runs first; only request code 1 is passed on, and other codes get no further handling
     * here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
        case 1:
            onKeywordsResult(resultCode, data);
            break;
        default:
            break;
        }
    }

    /**
     * The listener classes are static and keep the activity in a field; this one forwards taps to
     * onBackClick.
     */
    static class BackClick
            implements View.OnClickListener
    {
        final HMMyCollectActivity_ activity;

        BackClick(HMMyCollectActivity_ activity) {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            activity.onBackClick();
        }
    }

    /**
     * Forwards taps on the network-error button to onRetryClick, which restarts a first load.
     */
    static class RetryClick
            implements View.OnClickListener
    {
        final HMMyCollectActivity_ activity;

        RetryClick(HMMyCollectActivity_ activity) {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            activity.onRetryClick();
        }
    }

    /**
     * Forwards taps on jkivFifter to onFilterClick, which opens the filter screen.
     */
    static class FilterClick
            implements View.OnClickListener
    {
        final HMMyCollectActivity_ activity;

        FilterClick(HMMyCollectActivity_ activity) {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            activity.onFilterClick();
        }
    }

    /**
     * Forwards taps on the clean button to onClearClick.
     */
    static class ClearClick
            implements View.OnClickListener
    {
        final HMMyCollectActivity_ activity;

        ClearClick(HMMyCollectActivity_ activity) {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            activity.onClearClick();
        }
    }

    /**
     * Forwards taps on jkivDelete to onEditClick, which toggles the grid's edit mode.
     */
    static class EditClick
            implements View.OnClickListener
    {
        final HMMyCollectActivity_ activity;

        EditClick(HMMyCollectActivity_ activity) {
            this.activity = activity;
        }

        public void onClick(View view)
        {
            activity.onEditClick();
        }
    }
}
