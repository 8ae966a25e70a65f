/*
 * Extends HMHairDetailActivity to read its PhotoID and Title extras, find its many views and
 * connect their clicks to the superclass's handlers. onCreate makes this activity's
 * OnViewChangedNotifier current while init_ registers the activity and reads the extras. It then
 * restores the previous notifier and sets the hair-detail layout. That setContentView, like any
 * later one, notifies onViewChanged, which assigns every view field, attaches listeners to the
 * views that exist and ends with initViews. setIntent re-reads the extras so photoId and title
 * follow a replaced intent.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMHeadImageView;
import com.lormetia.hairmanager.control.HMRefresh2ScrollView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews and OnViewChangedListener lets the notifier call onViewChanged with this
 * activity as the source for findViewById.
 */
public final class HMHairDetailActivity_ extends HMHairDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each activity holds its own notifier, so only listeners registered during this activity's
     * init_ are told when its content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState)
    {
        // Holding the returned notifier lets the restore two steps later set the static current
        // notifier back to what it was before this activity was created.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        setContentView(R.layout.hairmanager_hairdetail2activity);
    }

    /**
     * Registration has to happen here, while this activity's notifier is current, so that the
     * later setContentView reaches onViewChanged.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    /**
     * Each setContentView overload calls the superclass first, so the views exist before
     * notifyViewChanged runs onViewChanged.
     */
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

    public void onViewChanged(HasViews hasviews)
    {
        // Any lookup may return null when the layout lacks that id. The fields are assigned
        // anyway, and only the listener steps below check for null.
        backButton = (JKImageView)hasviews.findViewById(R.id.jkivBack);
        imageView = (JKImageView)hasviews.findViewById(R.id.jkivImage);
        commentCloseButton = (JKImageView)hasviews.findViewById(R.id.jkivCommentClose);
        multiplyButton = (JKImageView)hasviews.findViewById(R.id.jkivMutiply);
        headImageView = (HMHeadImageView)hasviews.findViewById(R.id.hmhivHead);
        statusSwitcher = (JKViewSwitcher)hasviews.findViewById(R.id.jkvsStatus);
        tabSwitcher = (JKViewSwitcher)hasviews.findViewById(R.id.jkvsTab);
        scrollView = (HMRefresh2ScrollView)hasviews.findViewById(R.id.hmrsvScroll);
        userInfoView = (RelativeLayout)hasviews.findViewById(R.id.vrUserinfo);
        nameText = (JKTextView)hasviews.findViewById(R.id.jktvName);
        mendianText = (JKTextView)hasviews.findViewById(R.id.jktvMendian);
        titleText = (JKTextView)hasviews.findViewById(R.id.jktvTitle);
        formulaText = (JKTextView)hasviews.findViewById(R.id.jktvFormula);
        attr1Text = (TextView)hasviews.findViewById(R.id.tvAttr1);
        attr2Text = (TextView)hasviews.findViewById(R.id.tvAttr2);
        attr3Text = (TextView)hasviews.findViewById(R.id.tvAttr3);
        attr4Text = (TextView)hasviews.findViewById(R.id.tvAttr4);
        collectText = (TextView)hasviews.findViewById(R.id.tvCollect);
        commentText = (TextView)hasviews.findViewById(R.id.tvComment);
        descText = (TextView)hasviews.findViewById(R.id.tvDesc);
        linGanText = (TextView)hasviews.findViewById(R.id.tvLinGan);
        zanText = (TextView)hasviews.findViewById(R.id.tvZan);
        myCommentText = (TextView)hasviews.findViewById(R.id.tvMyComment);
        numsText = (TextView)hasviews.findViewById(R.id.tvNums);
        itemLayout = (LinearLayout)hasviews.findViewById(R.id.vlItem);
        collectLayout = (LinearLayout)hasviews.findViewById(R.id.vlCollect);
        praiseLayout = (LinearLayout)hasviews.findViewById(R.id.vlPraise);
        hairDetailLayout = (LinearLayout)hasviews.findViewById(R.id.vlHairdetail);
        commentLayout = (LinearLayout)hasviews.findViewById(R.id.vlComment);
        attrLayout = (LinearLayout)hasviews.findViewById(R.id.vlAttr);
        formulaLayout = (LinearLayout)hasviews.findViewById(R.id.vlFormula);
        commentEdit = (EditText)hasviews.findViewById(R.id.etComment);
        // The error, share and comment-OK views need only click listeners, so they stay local
        // rather than being stored in fields.
        View view = hasviews.findViewById(R.id.jkivErrorNet);
        View view1 = hasviews.findViewById(R.id.jkivShare);
        View view2 = hasviews.findViewById(R.id.jkivCommentOK);
        // Each listener is attached only when its view was found, so a layout missing one of these
        // ids silently loses that click action rather than failing.
        if (backButton != null)
        {
            backButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onBackClicked();
                }
            });
        }
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onRetryClicked();
                }
            });
        }
        if (collectLayout != null)
        {
            collectLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCollectClicked();
                }
            });
        }
        if (praiseLayout != null)
        {
            praiseLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onPraiseClicked();
                }
            });
        }
        if (hairDetailLayout != null)
        {
            hairDetailLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onHairDetailClicked();
                }
            });
        }
        if (commentLayout != null)
        {
            commentLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommentClicked();
                }
            });
        }
        if (formulaLayout != null)
        {
            formulaLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onFormulaClicked();
                }
            });
        }
        if (userInfoView != null)
        {
            userInfoView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onUserInfoClicked();
                }
            });
        }
        // The listener is set on the tab switcher as a whole, so a click anywhere on it calls
        // onTabClicked.
        if (tabSwitcher != null)
        {
            tabSwitcher.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onTabClicked();
                }
            });
        }
        if (commentCloseButton != null)
        {
            commentCloseButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommentCloseClicked();
                }
            });
        }
        if (view1 != null)
        {
            view1.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onShareClicked();
                }
            });
        }
        if (view2 != null)
        {
            view2.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommentOkClicked();
                }
            });
        }
        if (imageView != null)
        {
            imageView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onImageClicked();
                }
            });
        }
        // initViews runs only after every field above has been assigned and every listener set, so
        // it sees the bound fields.
        initViews();
    }

    /**
     * Only PhotoID and Title are read, and an absent key leaves its field unchanged. For example,
     * extras holding only PhotoID set photoId and keep title's current value.
     */
    private void readIntentExtras()
    {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras at all, both fields keep their current values.
        if (bundle != null)
        {
            if (bundle.containsKey("PhotoID"))
                photoId = bundle.getString("PhotoID");
            if (bundle.containsKey("Title"))
                title = bundle.getString("Title");
        }
    }

    /**
     * Re-reading here keeps photoId and title in step with an intent replaced after creation.
     */
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
