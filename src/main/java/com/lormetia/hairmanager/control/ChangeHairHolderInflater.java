/*
 * Builds ChangeHairHolder's layout and fills its view fields through AndroidAnnotations'
 * view-change notification. The constructor registers this instance as a listener on its own
 * notifier. create then calls onFinishInflate, which inflates the layout once and notifies, and
 * onViewChanged then looks up the three views and runs initViews. Calling the plain constructor
 * alone inflates nothing, because onFinishInflate only runs automatically after inflation from
 * XML.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeHairHolderInflater extends ChangeHairHolder implements HasViews, OnViewChangedListener {

    /**
     * Makes onFinishInflate inflate and bind only once, even when the framework also calls it
     * after XML inflation.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChangeHairHolderInflater(Context context) {
        super(context);
        init_();
    }

    public static ChangeHairHolder create(Context context) {
        ChangeHairHolderInflater instance = new ChangeHairHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_changehairholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier just long enough to register the listener, then
        // restores the previous one so later registrations elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        titleText = ((TextView) hasViews.findViewById(R.id.tvTitle));
        titleLayout = ((LinearLayout) hasViews.findViewById(R.id.vlTitle));
        initViews();
    }

}
