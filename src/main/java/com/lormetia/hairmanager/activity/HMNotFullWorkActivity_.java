/*
 * Wires HMNotFullWorkActivity onto its layout by finding its views, attaching click handlers,
 * reading the "ReadOnly" extra and routing request code 1 back to onSearchResult. onCreate
 * registers this activity with its own notifier and reads the extras. It then runs the parent's
 * onCreate and inflates the shared my-work layout. Inflating fires onViewChanged, which assigns
 * the fields and listeners before calling initViews.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMNotFullWorkActivity_
    extends HMNotFullWorkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each setContentView overload fires this instance's notifier, and the notifier triggers
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ reaches this notifier only while it is installed. The previous
        // one is restored before the layout is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The parent's onCreate has already returned when the views are created, so nothing in it
        // can rely on the view fields.
        setContentView(R.layout.hairmanager_myworkactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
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
     * Also fills titleText, which initViews sets to its title. Each listener is attached only when
     * its view is found. userInfoLayout and notFullLayout are assigned but get no click handler
     * here.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refreshList = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList2));
        this.statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
        this.titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        this.backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        this.cleanButton = ((JKImageView) hasViews.findViewById(R.id.jkivClean));
        this.errorNetButton = ((JKImageView) hasViews.findViewById(R.id.jkivErrorNet));
        this.modifyButton = ((JKImageView) hasViews.findViewById(R.id.jkivModify));
        this.newCommentText = ((JKTextView) hasViews.findViewById(R.id.jktvNewComment));
        this.notFullText = ((JKTextView) hasViews.findViewById(R.id.jktvNotFull));
        this.refreshLayout = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh2));
        this.markGrid = ((JKGridView) hasViews.findViewById(R.id.jkgvMark));
        this.filterLayout = ((LinearLayout) hasViews.findViewById(R.id.vlFifter));
        this.editLayout = ((LinearLayout) hasViews.findViewById(R.id.vlEdit));
        this.userInfoLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrUserinfo));
        this.notFullLayout = ((RelativeLayout) hasViews.findViewById(R.id.vrNotFull));
        View view_filter = hasViews.findViewById(R.id.jkivFifter);
        View view_addWork = hasViews.findViewById(R.id.vlAddwork);
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (errorNetButton!= null) {
            errorNetButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRetryClick();
                }
            });
        }
        if (view_filter != null) {
            view_filter .setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onFilterClick();
                }
            });
        }
        if (cleanButton!= null) {
            cleanButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearClick();
                }
            });
        }
        if (modifyButton!= null) {
            modifyButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onModifyClick();
                }
            });
        }
        // vlAddwork is the only add target bound here, and it leads to onAddWorkClick.
        if (view_addWork != null) {
            view_addWork.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddWorkClick();
                }
            });
        }
        // initViews has to run after the listeners are attached. Its modifyButton.performClick
        // relies on the handler above to enable edit mode.
        initViews();
    }

    /**
     * readOnly is overwritten only when the "ReadOnly" key is present, so otherwise it keeps its
     * default of false.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey("ReadOnly")) {
                this.readOnly = extras_ .getBoolean("ReadOnly");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Only request code 1 is forwarded, to onSearchResult. Other codes go to super alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  1:
                onSearchResult(resultCode, data);
                break;
        }
    }

}
