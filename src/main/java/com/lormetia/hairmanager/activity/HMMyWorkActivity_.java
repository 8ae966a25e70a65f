/*
 * Wires a my-work screen onto HMMyWorkActivity by finding its views, attaching click handlers and
 * routing launch extras and activity results to the parent's methods. onCreate installs this
 * instance's notifier and registers the activity with it. It then reads the "ReadOnly" extra and
 * runs the parent's onCreate before inflating the layout. Inflating through any setContentView
 * overload fires onViewChanged, which fills the parent's view fields, binds nine click targets and
 * finally calls setupViews. Results for request codes 1 and 2 go to the parent's search and
 * comment handlers.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

public final class HMMyWorkActivity_
    extends HMMyWorkActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; each setContentView overload fires it so that onViewChanged
     * runs once the views exist.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround init_, because registerOnViewChangedListener attaches to
        // whichever notifier is current. Restoring the previous notifier afterwards leaves other
        // instances unaffected. The layout is set only after super.onCreate, so the parent's
        // onCreate runs before any view field has been assigned.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.hairmanager_myworkactivity);
    }

    /**
     * Registers this activity as the listener and loads the launch extras before the parent's
     * onCreate runs, so readOnly is already set by then.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each overload notifies only after super has installed the content. This keeps the
     * findViewById calls in onViewChanged from running against an empty window.
     */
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
     * Assigns every view field by id. Each click listener is attached only when its view exists,
     * so a layout that lacks an id simply leaves that handler unbound instead of failing.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.refreshList = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList2));
        this.statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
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
        View view_add = hasViews.findViewById(R.id.jkivAdd);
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
        // jkivAdd and vlAddwork are separate targets: the first calls onAddWorkClick and the
        // second calls onCreateWorkClick.
        if (view_add != null) {
            view_add.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAddWorkClick();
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
        if (userInfoLayout!= null) {
            userInfoLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNewCommentClick();
                }
            });
        }
        if (notFullLayout!= null) {
            notFullLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onNotFullClick();
                }
            });
        }
        if (view_addWork != null) {
            view_addWork.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCreateWorkClick();
                }
            });
        }
        // setupViews runs last, so the parent sees every view field assigned and every listener in
        // place when it starts.
        setupViews();
    }

    /**
     * readOnly changes only when the extras actually contain "ReadOnly". With no extras, or
     * without the key, the field keeps its current value.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_ .containsKey("ReadOnly")) {
                this.readOnly = extras_ .getBoolean("ReadOnly");
            }
        }
    }

    /**
     * Re-reads the extras so that a replacement intent can update readOnly.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * Request code 2 goes to onCommentResult and 1 to onSearchResult. Any other code is handled
     * only by super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  2:
                onCommentResult(resultCode, data);
                break;
            case  1:
                onSearchResult(resultCode, data);
                break;
        }
    }

}
