/*
 * Builds a DownHairHolder that inflates its own row layout, looks up the three frames, images and
 * marks by id, and wires each image's click to its toggle method. The constructor registers this
 * instance on its own notifier. create calls onFinishInflate, which inflates once and fires that
 * notifier. onViewChanged then fills the fields, sets the click listeners and runs initViews,
 * which sizes the cells.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.widget.FrameLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownHairHolderInflated
    extends DownHairHolder
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DownHairHolderInflated(Context context) {
        super(context);
        registerNotifier();
    }

    public static DownHairHolder create(Context context) {
        DownHairHolderInflated instance = new DownHairHolderInflated(context);
        // Inflation is triggered by hand because the instance is built in code.
        instance.onFinishInflate();
        return instance;
    }


    @Override
    public void onFinishInflate() {
        // Guards against adding the layout's children twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.hairmanager_downhairholder, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void registerNotifier() {
        // Routes the registration into this instance's notifier, then restores the shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout1 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout1));
        layout2 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout2));
        layout3 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout3));
        imageView1 = ((JKImageView) hasViews.findViewById(R.id.jkivImage1));
        imageView2 = ((JKImageView) hasViews.findViewById(R.id.jkivImage2));
        imageView3 = ((JKImageView) hasViews.findViewById(R.id.jkivImage3));
        selectView1 = ((JKImageView) hasViews.findViewById(R.id.jkivSelect1));
        selectView2 = ((JKImageView) hasViews.findViewById(R.id.jkivSelect2));
        selectView3 = ((JKImageView) hasViews.findViewById(R.id.jkivSelect3));
        // Each listener is set only when that id exists in the layout; the listeners call the
        // toggle methods on this instance.
        if ((imageView1 != null)) {
            imageView1.setOnClickListener(new DownHairFirstClickListener(this));
        }
        if ((imageView2 != null)) {
            imageView2.setOnClickListener(new DownHairSecondClickListener(this));
        }
        if ((imageView3 != null)) {
            imageView3.setOnClickListener(new DownHairThirdClickListener(this));
        }
        // Runs last, after every field is assigned, because it reads layout1 and the three image
        // views.
        initViews();
    }
}
