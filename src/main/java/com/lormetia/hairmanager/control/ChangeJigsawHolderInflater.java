/*
 * Builds ChangeJigsawHolder's layout and binds its single image view through AndroidAnnotations'
 * notifier. The constructor registers the listener, create triggers the one-time inflation, and
 * onViewChanged assigns imageView and then resizes it. Use create when constructing from code.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeJigsawHolderInflater extends ChangeJigsawHolder implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChangeJigsawHolderInflater(Context context) {
        super(context);
        init_();
    }

    /**
     * Constructing and then running onFinishInflate at once returns a holder whose imageView is
     * already bound and resized.
     */
    public static ChangeJigsawHolder create(Context context) {
        ChangeJigsawHolderInflater instance = new ChangeJigsawHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_changejigsawholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The shared notifier is swapped only for the duration of the registration and then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        // initLayout must come after the assignment, because it reads imageView's layout params.
        initLayout();
    }

}
