/*
 * Builds HairCandoDetailHolder's layout and assigns its avatar and name views through
 * AndroidAnnotations' notifier. The constructor registers this view as a listener, create runs the
 * one-time inflation, and the notification fills the two fields. There are no click handlers or
 * after-view steps to run. Create the holder through create so that bind finds both views set.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairCandoDetailHolderInflater extends HairCandoDetailHolder implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated only on the first onFinishInflate call.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HairCandoDetailHolderInflater(Context context) {
        super(context);
        init_();
    }

    public static HairCandoDetailHolder create(Context context) {
        HairCandoDetailHolderInflater instance = new HairCandoDetailHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_haircandodetailholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers on this instance's own notifier and then restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = ((JKImageView) hasViews.findViewById(R.id.jkivAvatar));
        // The base class has no @AfterViews method, so binding ends after these two lookups.
        nameText = ((TextView) hasViews.findViewById(R.id.tvUserName));
    }

}
