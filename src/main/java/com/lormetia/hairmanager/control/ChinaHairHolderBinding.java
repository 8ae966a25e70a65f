/*
 * Completes ChinaHairHolder as a view built in code. The constructor registers the instance with
 * its own notifier, and build forces the first onFinishInflate, which inflates
 * hairmanager_chinahairholder and fires the notifier. The resulting onViewChanged looks up the
 * three frames, three photos and three delete icons. It binds the six clickable views to the
 * parent's handlers and only then runs initViews, whose sizing code needs the frames and images
 * already assigned.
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

public final class ChinaHairHolderBinding extends ChinaHairHolder implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public ChinaHairHolderBinding(Context context) {
        super(context);
        init();
    }

    /**
     * Rows should be made here; a plain constructor call leaves every view field null until
     * onFinishInflate runs.
     */
    public static ChinaHairHolder build(Context context) {
        ChinaHairHolderBinding instance = new ChinaHairHolderBinding(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation runs once, even if the framework calls onFinishInflate again for a view that
        // came from XML.
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.hairmanager_chinahairholder, this);
            onViewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Making this notifier the current one for a moment routes the registration to it alone;
        // the previous notifier is put back right away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        layout1 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout1));
        layout2 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout2));
        layout3 = ((FrameLayout) hasViews.findViewById(R.id.vrLayout3));
        image1 = ((JKImageView) hasViews.findViewById(R.id.jkivImage1));
        image2 = ((JKImageView) hasViews.findViewById(R.id.jkivImage2));
        image3 = ((JKImageView) hasViews.findViewById(R.id.jkivImage3));
        delete1 = ((JKImageView) hasViews.findViewById(R.id.jkivDelete1));
        delete2 = ((JKImageView) hasViews.findViewById(R.id.jkivDelete2));
        delete3 = ((JKImageView) hasViews.findViewById(R.id.jkivDelete3));
        // Listeners are set only on views the layout provides. Each forwards to the matching
        // parent handler, which maps the slot to rowIndex*3 plus 0, 1 or 2.
        if (image1 != null) {
            image1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onImage1Click();
                }
            });
        }
        if (image2 != null) {
            image2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onImage2Click();
                }
            });
        }
        if (image3 != null) {
            image3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onImage3Click();
                }
            });
        }
        if (delete1 != null) {
            delete1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onDelete1Click();
                }
            });
        }
        if (delete2 != null) {
            delete2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onDelete2Click();
                }
            });
        }
        if (delete3 != null) {
            delete3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChinaHairHolderBinding.this.onDelete3Click();
                }
            });
        }
        // Runs last because initViews reads layout1 and sets options on all three images, which
        // must be found first.
        this.initViews();
    }

}
