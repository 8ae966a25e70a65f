/*
 * Builds a SelectModelHolderWide from the hairmanager_selectmodelholder layout. create()
 * constructs it and forces onFinishInflate(), which inflates once and fires this instance's
 * notifier. The callback stores the jkivImage view in the inherited imageView field and then calls
 * afterViews().
 */
package com.lormetia.hairmanager.control;

import android.content.Context;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectModelHolder4
        extends SelectModelHolderWide
        implements HasViews, OnViewChangedListener
{

    /**
     * Makes onFinishInflate() inflate the layout only on its first call, whichever of create() or
     * the framework reaches it first.
     */
    private boolean hasInflated = false;

    public SelectModelHolder4(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static SelectModelHolderWide create(Context contexts)
    {
        SelectModelHolder4 selectModelHolder4 = new SelectModelHolder4(contexts);
        selectModelHolder4.onFinishInflate();
        return selectModelHolder4;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_selectmodelholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static notifier is replaced only for the register call and then restored, so the
     * listener lands on this instance's notifier alone.
     */
    private void registerNotifier()
    {
        OnViewChangedNotifier onViewChangedNotifierPrevious = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifierPrevious);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Set before afterViews() runs so that call sees the inflated image view.
        imageView = (JKImageView) hasViews.findViewById(R.id.jkivImage);
        afterViews();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
