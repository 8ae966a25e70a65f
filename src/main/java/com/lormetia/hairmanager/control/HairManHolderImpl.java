/*
 * Concrete HairManHolder that inflates the stylist row layout into itself, assigns every view
 * field by id and attaches click listeners. Each listener forwards to a handler in the base class.
 * It then calls initImages. create constructs the instance and calls onFinishInflate, so all
 * fields and listeners are ready before bind is called.
 */
package com.lormetia.hairmanager.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HairManHolderImpl extends HairManHolder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HairManHolderImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflation and view binding happen inside onFinishInflate, so callers should obtain rows
     * through this factory.
     */
    public static HairManHolder create(Context context) {
        HairManHolderImpl instance = new HairManHolderImpl(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated into this view more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.hairmanager_showhairmanholder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this object's notifier as the static current one so that
        // registration attaches to it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headImage = (JKImageView) hasViews.findViewById(R.id.jkivHead);
        work1Image = (JKImageView) hasViews.findViewById(R.id.jkivWork1);
        work2Image = (JKImageView) hasViews.findViewById(R.id.jkivWork2);
        work3Image = (JKImageView) hasViews.findViewById(R.id.jkivWork3);
        nameText = (TextView) hasViews.findViewById(R.id.tvName);
        storeText = (TextView) hasViews.findViewById(R.id.tvStore);
        cityText = (TextView) hasViews.findViewById(R.id.tvCity);
        numText = (TextView) hasViews.findViewById(R.id.tvNum);
        followText = (TextView) hasViews.findViewById(R.id.tvFollow);
        bgLayout = (LinearLayout) hasViews.findViewById(R.id.vlBg);
        // jkivWork4 is looked up only to attach a click listener, since no field holds it.
        View viewWork4 = hasViews.findViewById(R.id.jkivWork4);
        // Each listener is attached only if its view exists in the inflated layout; a missing id
        // leaves that click unbound instead of throwing.
        if (work1Image != null) {
            work1Image.setOnClickListener(new WorkOneClickListener(this));
        }
        if (work2Image != null) {
            work2Image.setOnClickListener(new WorkTwoClickListener(this));
        }
        if (work3Image != null) {
            work3Image.setOnClickListener(new WorkThreeClickListener(this));
        }
        if (viewWork4 != null) {
            viewWork4.setOnClickListener(new WorkFourClickListener(this));
        }
        if (followText != null) {
            followText.setOnClickListener(new FollowClickListener(this));
        }
        // Called last because initImages reads the layout params of the work and head images
        // assigned above.
        initImages();
    }

}
