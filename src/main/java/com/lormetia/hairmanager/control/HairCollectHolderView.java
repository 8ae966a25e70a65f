/*
 * Makes a usable HairCollectHolder. build() creates the instance and triggers a one-time inflation
 * of the row layout. The notifier then calls onViewChanged. There the three frames, three images
 * and three delete icons are looked up by id. Image clicks are wired to the item-click methods and
 * delete clicks to the delete methods. initViews runs last, once every field it sizes or
 * configures is set.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairCollectHolderView extends HairCollectHolder implements HasViews, OnViewChangedListener {
    /**
     * This records whether the layout has already been inflated into this view.
     */
    private boolean inflated = false;

    /**
     * Each instance gets its own notifier, so only this view's listener is told when its views
     * appear.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public HairCollectHolderView(Context context) {
        super(context);
        registerViewListener();
    }

    /**
     * Views built in code get no inflation callback from the framework, so build calls
     * onFinishInflate itself.
     */
    public static HairCollectHolder build(Context context) {
        HairCollectHolderView instance = new HairCollectHolderView(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps a repeated onFinishInflate from inflating a second copy of the row
        // layout.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_collecthairholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerViewListener() {
        // The instance notifier is installed only while this listener registers, then the previous
        // notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned here, before initViews dereferences the frames and images.
        frameLayout1 = (FrameLayout) hasViews.findViewById(R.id.vrLayout1);
        frameLayout2 = (FrameLayout) hasViews.findViewById(R.id.vrLayout2);
        frameLayout3 = (FrameLayout) hasViews.findViewById(R.id.vrLayout3);
        image1 = (JKImageView) hasViews.findViewById(R.id.jkivImage1);
        image2 = (JKImageView) hasViews.findViewById(R.id.jkivImage2);
        image3 = (JKImageView) hasViews.findViewById(R.id.jkivImage3);
        deleteImage1 = (JKImageView) hasViews.findViewById(R.id.jkivDelete1);
        deleteImage2 = (JKImageView) hasViews.findViewById(R.id.jkivDelete2);
        deleteImage3 = (JKImageView) hasViews.findViewById(R.id.jkivDelete3);
        // Each click is wired only when its view was found; a missing id leaves that slot without
        // a handler.
        if (image1 != null) {
            image1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem1Click();
                }
            });
        }
        if (image2 != null) {
            image2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem2Click();
                }
            });
        }
        if (image3 != null) {
            image3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItem3Click();
                }
            });
        }
        // The delete icons route to the confirmation flow; they are shown only when bindItems ran
        // in edit mode.
        if (deleteImage1 != null) {
            deleteImage1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClick1();
                }
            });
        }
        if (deleteImage2 != null) {
            deleteImage2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClick2();
                }
            });
        }
        if (deleteImage3 != null) {
            deleteImage3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClick3();
                }
            });
        }
        // This runs after the lookups, because initViews reads frameLayout1's params and sets
        // options on all three images.
        initViews();
    }
}
