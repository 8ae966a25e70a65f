/*
 * Builds a SelectModelHolder that inflates its own layout and fills the image field. The
 * constructor registers this instance on its own notifier. create calls onFinishInflate, which
 * inflates once and fires the notifier. onViewChanged then looks up the image by id and runs
 * initViews, which sizes it.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectModelHolderInflated
    extends SelectModelHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public SelectModelHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static SelectModelHolder create(Context context) {
        SelectModelHolderInflated instance = new SelectModelHolderInflated(context);
        // Inflation is triggered by hand because the instance is built in code.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // Guards against a second inflation adding duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_selectmodelholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Registers on this instance's notifier by swapping it in briefly, then restores the
        // previous shared notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((JKImageView) hasViews.findViewById(R.id.jkivImage));
        initViews();
    }
}
