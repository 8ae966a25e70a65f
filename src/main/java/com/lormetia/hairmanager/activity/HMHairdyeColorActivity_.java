/*
 * Subclass that binds HMHairdyeColorActivity's annotated fields and handlers at run time. onCreate
 * installs its own notifier while the parent's onCreate runs and then inflates the layout. Every
 * setContentView overload notifies that notifier, which calls onViewChanged. onViewChanged looks
 * up the six image views, attaches click and touch listeners that forward to the parent's methods,
 * and finally runs restoreLastChoice.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairdyeColorActivity_
    extends HMHairdyeColorActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static register call attaches this activity to whichever notifier is current, so
        // ours must be swapped in first and the previous one put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating only after the parent's onCreate means onViewChanged runs once the saved flag
        // and path have already been read.
        setContentView(R.layout.hairmanager_hairdyecoloractivity);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null and is skipped below, so it gets no
        // listener.
        compareImage = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
        bgImage = ((JKImageView) hasViews.findViewById(R.id.jkivBg));
        selectModelImage = ((JKImageView) hasViews.findViewById(R.id.jkivSelectModel));
        openModelImage = ((JKImageView) hasViews.findViewById(R.id.jkivOpenModel));
        shotModelImage = ((JKImageView) hasViews.findViewById(R.id.jkivShotModel));
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        if (selectModelImage!= null) {
            selectModelImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    openSelectModel();
                }

            })
            ;
        }
        if (openModelImage!= null) {
            openModelImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    showColorTipForGallery();
                }

            })
            ;
        }
        if (shotModelImage!= null) {
            shotModelImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    showColorTipForCamera();
                }

            })
            ;
        }
        if (backImage!= null) {
            backImage.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onBackClicked();
                }

            })
            ;
        }
        if (compareImage!= null) {
            compareImage.setOnTouchListener(new View.OnTouchListener() {


                public boolean onTouch(View view, MotionEvent motionEvent) {
                    onCompareTouch(motionEvent);

                    // Returning true consumes the gesture, so the later UP or CANCEL event that
                    // restores the background is also delivered here.
                    return true;
                }

            });
        }
        // Runs last, after all listeners are attached, in place of an AfterViews callback. Another
        // setContentView call would run it again, and by then initialized is already true.
        restoreLastChoice();
    }

}
