/*
 * Subclass that binds the annotated activity at runtime. In onCreate it registers itself for view
 * changes and reads the extras before the base onCreate runs. It then sets the layout, which calls
 * onViewChanged. That method finds the views, attaches the two click handlers and then calls
 * setupViews, so imagePath is already set when setupViews runs.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImgHalfScaled;
import com.lormetia.hairmanager.control.HMTouchImageView2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPositionActivity_
    extends HMPositionActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this instance's notifier in, so the registration in init_ goes to it. The previous
        // notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still notifies through this instance's
        // own notifier, which starts binding and setupViews.
        setContentView(R.layout.hairmanager_positionactivity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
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
        personImage = ((HMTouchImageView2) hasViews.findViewById(R.id.imgPerson));
        solidMask = ((HMImgHalfScaled) hasViews.findViewById(R.id.imgMaskSolid));
        lineMask = ((HMImgHalfScaled) hasViews.findViewById(R.id.imgMaskLine));
        editLayout = ((FrameLayout) hasViews.findViewById(R.id.layout_editphoto));
        View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
        View view_tvFinish = hasViews.findViewById(R.id.tvFinish);
        // A click handler is attached only when the layout holds that view. A missing view is
        // skipped without error.
        if (view_jkivBack!= null) {
            view_jkivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (view_tvFinish!= null) {
            view_tvFinish.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }

            }
            );
        }
        // Called last, because setupViews uses personImage, both masks and editLayout, which are
        // only assigned above.
        setupViews();
    }

    /**
     * Fill the fields of this activity having the {@code @Extra} annotation with the extras.
     */
    private void loadExtras() {
        HMPositionActivity hMPositionActivity = this;
        Bundle intentExtras_ = hMPositionActivity.getIntent().getExtras();
        // Without the extra, imagePath stays as it was, which is null on first creation.
        if (intentExtras_ != null && intentExtras_.containsKey("ImagePath")) {
            hMPositionActivity.imagePath = intentExtras_.getString("ImagePath");
        }
    }

    /**
     * If you override this method, don't forget to call {@code super.setIntent(newIntent)}.
     */
    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes imagePath only. setupViews is not run again, so the photo on
        // screen does not change.
        super.setIntent(newIntent);
        loadExtras();
    }

}
