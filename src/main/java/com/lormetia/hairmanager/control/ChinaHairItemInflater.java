/*
 * Builds a two-image hairstyle row in code and fills the fields of ChinaHairItemView. The
 * constructor briefly installs this instance's notifier as the current one to register itself as a
 * listener, then restores the prior notifier. onFinishInflate, called from create or by the
 * framework, inflates the layout once and fires the notifier. onViewChanged then looks up the two
 * layouts, images and intros, attaches the left and right click handlers and calls setupImages to
 * size the images.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKTextView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChinaHairItemInflater
    extends ChinaHairItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ChinaHairItemInflater(Context context) {
        super(context);

        // This code is used to register to listen the ViewChangedNotifier
        // When the onViewChanged method is called
        // The views from the layout file are injected into the annotated fields
        // so we can directly assign them to the already defined fields
        OnViewChangedNotifier notifier_for_onViewChanged =
            OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(notifier_for_onViewChanged);
    }

    public static ChinaHairItemView create(Context context) {
        ChinaHairItemInflater factory = new ChinaHairItemInflater(context);
        // Without this call the layout is never inflated and every view field stays null.
        factory.onFinishInflate();
        return factory;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_chinahairholder, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout1 = ((LinearLayout) hasViews.findViewById(R.id.vlLayout1));
        layout2 = ((LinearLayout) hasViews.findViewById(R.id.vlLayout2));
        image1 = ((JKImageView) hasViews.findViewById(R.id.jkivImage1));
        image2 = ((JKImageView) hasViews.findViewById(R.id.jkivImage2));
        intro1 = ((JKTextView) hasViews.findViewById(R.id.jktvIntro1));
        intro2 = ((JKTextView) hasViews.findViewById(R.id.jktvIntro2));
        // A missing image view just gets no click handler.
        if (image1!= null) {
            image1.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openLeftDetail();
                }
            });
        }
        if (image2!= null) {
            image2.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    openRightDetail();
                }
            });
        }
        // Must come after the lookups, since setupImages reads image1's layout params.
        setupImages();
    }

}
