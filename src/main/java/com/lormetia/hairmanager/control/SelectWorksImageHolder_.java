/*
 * Inflates hairmanager_selectworksimageholder into a SelectWorksImageHolder and stores the image
 * and badge views in the inherited fields. It sends image clicks to onSelectClick() and then runs
 * initViews() to size the tile. Use create(), which forces the one-time inflation, so both views
 * exist before bind() is called.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectWorksImageHolder_
        extends SelectWorksImageHolder
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is inflated and the notifier fired only once per view.
     */
    private boolean hasInflated = false;

    public SelectWorksImageHolder_(Context contexts)
    {
        super(contexts);
        registerNotifier();
    }

    public static SelectWorksImageHolder create(Context contexts)
    {
        SelectWorksImageHolder_ selectWorksImageHolder = new SelectWorksImageHolder_(contexts);
        selectWorksImageHolder.onFinishInflate();
        return selectWorksImageHolder;
    }

    @Override
    public void onFinishInflate()
    {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.hairmanager_selectworksimageholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Puts this instance's notifier in place just for registration, then restores the one that was
     * current before.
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
        select = (JKImageView) hasViews.findViewById(com.lormetia.hairmanager.R.id.jkivSelect);
        // The click listener is added only if the image view exists in the layout.
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSelectClick();
                }
            });
        }

        // Runs after both fields are set because initViews() resizes the image and reuses its
        // layout params for the badge.
        initViews();
    }

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
}
