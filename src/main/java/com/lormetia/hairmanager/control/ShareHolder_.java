/*
 * Inflates hairmanager_shareholder into a ShareHolder and stores the icon and label views in the
 * inherited fields. create() builds the view and forces the one-time inflation so bind() can be
 * called right away.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareHolder_
        extends ShareHolder
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time inflation against repeated onFinishInflate() calls.
     */
    private boolean hasInflated = false;

    public ShareHolder_(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static ShareHolder create(Context contexts)
    {
        ShareHolder_ shareHolder_ = new ShareHolder_(contexts);
        shareHolder_.onFinishInflate();
        return shareHolder_;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_shareholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Attaches this view as a listener on its own notifier by making that notifier current briefly
     * and then restoring the previous one.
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
        // Only the two views are stored, with no click handler or after-views step.
        icon = (JKImageView) hasViews.findViewById(R.id.jkivIcon);
        shareText = (TextView) hasViews.findViewById(R.id.tvShareText);
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
