/*
 * Builds FollowHolder's layout, binds its seven views and wires the follow button's click through
 * AndroidAnnotations' notifier. The constructor registers the listener and create performs the
 * one-time inflation. onViewChanged then assigns the fields, attaches the click listener and calls
 * initImages. Constructing through create makes sure the fields exist before bind or a tap uses
 * them.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FollowHolderInflater extends FollowHolder implements HasViews, OnViewChangedListener {

    /**
     * Stops a second onFinishInflate call from inflating the layout and attaching listeners again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FollowHolderInflater(Context context) {
        super(context);
        init_();
    }

    public static FollowHolder create(Context context) {
        FollowHolderInflater instance = new FollowHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_followholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only to register this listener, and the previous one is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headImage = ((JKImageView) hasViews.findViewById(R.id.jkivHead));
        followIcon = ((JKImageView) hasViews.findViewById(R.id.jkivFollow));
        nameView = ((JKTextView) hasViews.findViewById(R.id.jktvName));
        countView = ((JKTextView) hasViews.findViewById(R.id.jktvCount));
        jobView = ((JKTextView) hasViews.findViewById(R.id.jktvJob));
        followLabel = ((TextView) hasViews.findViewById(R.id.tvFollow));
        followButton = ((LinearLayout) hasViews.findViewById(R.id.vlFollow));
        // The listener is attached only if the layout contains the button. It forwards taps to
        // onFollowClicked, the method marked as the click handler.
        if (followButton != null) {
            followButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onFollowClicked();
                }

            });
        }
        // Runs last, after headImage has been assigned, because initImages sets options on it.
        initImages();
    }

}
