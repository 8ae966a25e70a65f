/*
 * Builds ChangeModelHolder's layout and binds assembleImage through AndroidAnnotations' notifier.
 * The constructor registers this view as a listener, create runs the one-time inflation, and
 * onViewChanged assigns the view and then sizes it with initLayout. Construct it through create so
 * that the layout is present before the bind methods are used.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeModelHolderInflater extends ChangeModelHolder implements HasViews, OnViewChangedListener {

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout twice.
     */
    private boolean alreadyInflated_ = false;

    /**
     * A notifier for this instance only, so notifyViewChanged rebinds just this holder.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ChangeModelHolderInflater(Context context) {
        super(context);
        init_();
    }

    public static ChangeModelHolder create(Context context) {
        ChangeModelHolderInflater instance = new ChangeModelHolderInflater(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_changemodelholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        assembleImage = ((HMHairAssembleImage) hasViews.findViewById(R.id.hmhaiImage));
        // Sizing runs only after assembleImage is assigned, because initLayout reads its layout
        // params.
        initLayout();
    }

}
