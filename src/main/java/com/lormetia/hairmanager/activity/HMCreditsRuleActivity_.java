/*
 * Subclass of HMCreditsRuleActivity that inflates its layout and connects the rule rows to the
 * parent's handlers. onCreate makes this instance's notifier current, registers the activity on
 * it, runs the parent onCreate, restores the earlier notifier and then sets the content view. Each
 * setContentView overload fires the notifier. The notifier calls onViewChanged, which looks up
 * eight views, attaches one listener object to each view it finds and finally calls initViews.
 * Every nested listener class keeps the activity and forwards its click to one parent method.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMCreditsRuleActivity_
        extends HMCreditsRuleActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. The listener registered during onCreate lives on it, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current. This instance's notifier must
        // therefore be swapped in before registerViewListener. The previous notifier is put back
        // after the parent onCreate, so other instances keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent onCreate has finished. The parent's setup
        // therefore runs before any view is looked up or initViews is called.
        setContentView(R.layout.hairmanager_creditsruleactivity);
    }

    /**
     * savedInstanceState is unused here. The method only adds the activity as a listener to the
     * notifier that is current at that moment.
     */
    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying once the layout is in place triggers onViewChanged. Calling any setContentView
        // overload again repeats the lookups, replaces the listeners and runs initViews a second
        // time.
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
        // findViewById returns null for an id the current layout lacks. Each listener is attached
        // only when its view was found, so a missing row gets no handler and throws nothing.
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_vlRuleSign = hasViews.findViewById(R.id.vlRuleSign);
        View view_vlUserInfoSign = hasViews.findViewById(R.id.vlUserInfoSign);
        View view_vlPublishRule = hasViews.findViewById(R.id.vlPublishRule);
        View view_vlCommentRule = hasViews.findViewById(R.id.vlCommentRule);
        View view_vlShareRule = hasViews.findViewById(R.id.vlShareRule);
        View view_vlAddCustomRule = hasViews.findViewById(R.id.vlAddCustomRule);
        View view_vlInviteRule = hasViews.findViewById(R.id.vlInviteRule);
        if (view_jkivBack != null) {
            view_jkivBack.setOnClickListener(new BackClick(this));
        }
        if (view_vlRuleSign != null) {
            view_vlRuleSign.setOnClickListener(new RuleSignClick(this));
        }
        if (view_vlUserInfoSign != null) {
            view_vlUserInfoSign.setOnClickListener(new UserInfoSignClick(this));
        }
        if (view_vlPublishRule != null) {
            view_vlPublishRule.setOnClickListener(new PublishRuleClick(this));
        }
        if (view_vlCommentRule != null) {
            view_vlCommentRule.setOnClickListener(new CommentRuleClick(this));
        }
        if (view_vlShareRule != null) {
            view_vlShareRule.setOnClickListener(new ShareRuleClick(this));
        }
        if (view_vlAddCustomRule != null) {
            view_vlAddCustomRule.setOnClickListener(new AddCustomRuleClick(this));
        }
        if (view_vlInviteRule != null) {
            view_vlInviteRule.setOnClickListener(new InviteRuleClick(this));
        }
        // initViews is called last, after every listener that could be attached has been set.
        initViews();
    }

    /**
     * The nested listeners are static classes. Each one holds the activity only through its final
     * field and calls one parent method on click.
     */
    static class BackClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        BackClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.onBackClick();
        }
    }

    /**
     * Listener names follow the view ids, not the target page. RuleSignClick calls openScoreRule4,
     * while UserInfoSignClick calls openScoreRule3.
     */
    static class RuleSignClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        RuleSignClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule4();
        }
    }

    static class UserInfoSignClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        UserInfoSignClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule3();
        }
    }

    /**
     * The remaining listeners keep the order of the pages. Publish, comment, share, add-custom and
     * invite call the handlers for pages 5 to 9 in turn.
     */
    static class PublishRuleClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        PublishRuleClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule5();
        }
    }

    static class CommentRuleClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        CommentRuleClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule6();
        }
    }

    static class ShareRuleClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        ShareRuleClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule7();
        }
    }

    static class AddCustomRuleClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        AddCustomRuleClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule8();
        }
    }

    static class InviteRuleClick implements android.view.View.OnClickListener {

        final HMCreditsRuleActivity_ activity;

        InviteRuleClick(HMCreditsRuleActivity_ hmcreditsruleactivity_) {
            activity = hmcreditsruleactivity_;
        }

        @Override
        public void onClick(View view) {
            activity.openScoreRule9();
        }
    }

}
