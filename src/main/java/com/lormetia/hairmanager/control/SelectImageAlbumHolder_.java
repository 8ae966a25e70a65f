/*
 * Inflates hairmanager_selectimagealbumholder into a SelectImageAlbumHolder. It stores the image
 * and name views in the inherited fields, sends clicks on the image to onItemClick(), and then
 * runs initImage(). Callers use create(), which builds the view and forces the one-time inflation
 * so the fields are ready before bind() is called.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectImageAlbumHolder_
        extends SelectImageAlbumHolder
        implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated a second time when onFinishInflate() is reached from
     * both create() and the framework.
     */
    private boolean hasInflated = false;

    public SelectImageAlbumHolder_(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static SelectImageAlbumHolder create(Context contexts)
    {
        SelectImageAlbumHolder_ selectImageAlbumHolder = new SelectImageAlbumHolder_(contexts);
        selectImageAlbumHolder.onFinishInflate();
        return selectImageAlbumHolder;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_selectimagealbumholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Swaps in this instance's notifier so the static register call attaches this view to it, then
     * puts the previous notifier back.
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
        image = (JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivImage);
        name = (TextView) hasViews.findViewById(com.lormetia.hairmanager.R.id.tvName);
        // The click listener is attached only when the image view is found in the inflated layout.
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onItemClick();
                }
            });
        }
        // Called after the lookups because initImage() configures the image field.
        initImage();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
