/*
 * Builds the positioning screen. Before the superclass onCreate runs, it registers itself for
 * view-change callbacks and copies the "Path" extra into picturePath, then sets the layout. Each
 * setContentView overload notifies the instance's notifier, which calls onViewChanged to bind the
 * view fields, attach one forwarding click listener per button and finally run setupImage.
 * setIntent reads the extra again, but setupImage runs only from onViewChanged, so a new path is
 * drawn only when the views are bound again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMHairCoverImage;
import com.lormetia.hairmanager.control.HMScaleImage;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangePositionActivity_ extends HMHairChangePositionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; only the setContentView overloads below fire it.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so that the static registration in init attaches this
        // activity to it; the old notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so picturePath already holds the intent value while the
        // superclass sets up.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, which binds the views and
        // loads the image.
        setContentView(R.layout.hairmanager_hairchangepositionactivity);
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra here, ahead of the layout, means setupImage sees it when onViewChanged
        // runs.
        readIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification must follow the superclass call, since views can only be found once the
        // layout is in place.
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout yield null; those fields stay null and their listeners are
        // skipped below.
        backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        bgToggleText = ((TextView) hasViews.findViewById(R.id.tvBg));
        finetuningText = ((TextView) hasViews.findViewById(R.id.tvFinetuning));
        nextText = ((TextView) hasViews.findViewById(R.id.tvNext));
        tuneLayout = ((LinearLayout) hasViews.findViewById(R.id.vlTune));
        scaleImage = ((HMScaleImage) hasViews.findViewById(R.id.hmsiImage));
        coverImage = ((HMHairCoverImage) hasViews.findViewById(R.id.hmhcISolid));
        // The eight step buttons are held only in locals because nothing reads them once their
        // listeners are set.
        View viewById = hasViews.findViewById(R.id.tvRotation);
        View viewById2 = hasViews.findViewById(R.id.tvRotationBack);
        View viewById3 = hasViews.findViewById(R.id.tvScale);
        View viewById4 = hasViews.findViewById(R.id.tvScaleBack);
        View viewById5 = hasViews.findViewById(R.id.vUp);
        View viewById6 = hasViews.findViewById(R.id.vDown);
        View viewById7 = hasViews.findViewById(R.id.vLeft);
        View viewById8 = hasViews.findViewById(R.id.vRight);
        {
            // Local copy of the bound field, checked for null before use like every other view in
            // this block.
            View view = backImage;
            if (view != null) {
                view.setOnClickListener(new CloseActivityClick(this));
            }
            if (finetuningText != null) {
                finetuningText.setOnClickListener(new ToggleTunePanelClick(this));
            }
            if (viewById != null) {
                viewById.setOnClickListener(new RotateRightClick(this));
            }
            if (viewById2 != null) {
                viewById2.setOnClickListener(new RotateLeftClick(this));
            }
            if (viewById3 != null) {
                viewById3.setOnClickListener(new ZoomInClick(this));
            }
            if (viewById4 != null) {
                viewById4.setOnClickListener(new ZoomOutClick(this));
            }
            if (viewById5 != null) {
                viewById5.setOnClickListener(new MoveUpClick(this));
            }
            if (viewById6 != null) {
                viewById6.setOnClickListener(new MoveDownClick(this));
            }
            if (viewById7 != null) {
                viewById7.setOnClickListener(new MoveLeftClick(this));
            }
            if (viewById8 != null) {
                // Listener classes are not declared in view order: MoveRightClick handles vRight,
                // OpenPreviewClick handles tvNext and ToggleBgClick handles tvBg.
                viewById8.setOnClickListener(new MoveRightClick(this));
            }
            // Taps on nextText reach HairRenderer through openPreview, so this binding is what
            // moves the user on to the preview screen.
            if (nextText != null) {
                nextText.setOnClickListener(new OpenPreviewClick(this));
            }
            if (bgToggleText != null) {
                bgToggleText.setOnClickListener(new ToggleBgClick(this));
            }
        }
        // Runs only after every field is bound, since setupImage works on scaleImage.
        setupImage();
    }

    /**
     * Leaves picturePath at its field initializer when there are no extras or no "Path" key.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("Path")) {
            picturePath = extras.getString("Path");
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so that getIntent inside readIntentExtras returns it.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Each nested class holds the activity and forwards a click to one superclass handler,
     * ignoring which view was clicked.
     */
    static class CloseActivityClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        CloseActivityClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.closeActivity();
        }
    }

    /**
     * Forwards to moveRight, which shifts the image by +1.0 along x.
     */
    static class MoveRightClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        MoveRightClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.moveRight();
        }
    }

    /**
     * Forwards to openPreview, which passes the current bitmap and matrix on before starting the
     * preview screen.
     */
    static class OpenPreviewClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        OpenPreviewClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.openPreview();
        }
    }

    /**
     * Forwards to toggleBg, which flips the cover overlay and its label together.
     */
    static class ToggleBgClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        ToggleBgClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.toggleBg();
        }
    }

    /**
     * Forwards to toggleTunePanel, which shows or hides the fine-tuning controls.
     */
    static class ToggleTunePanelClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        ToggleTunePanelClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.toggleTunePanel();
        }
    }

    /**
     * Rotates by +1.0 per tap; RotateLeftClick uses -1.0.
     */
    static class RotateRightClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        RotateRightClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.rotateRight();
        }
    }

    static class RotateLeftClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        RotateLeftClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.rotateLeft();
        }
    }

    /**
     * Scales by 1.01 per tap; ZoomOutClick uses 0.99.
     */
    static class ZoomInClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        ZoomInClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.zoomIn();
        }
    }

    static class ZoomOutClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        ZoomOutClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.zoomOut();
        }
    }

    /**
     * The move classes shift the image by one unit per tap: up is -1.0 in y, down +1.0 in y, left
     * -1.0 in x.
     */
    static class MoveUpClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        MoveUpClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.moveUp();
        }
    }

    static class MoveDownClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        MoveDownClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.moveDown();
        }
    }

    static class MoveLeftClick implements View.OnClickListener {
        final HMHairChangePositionActivity_ activity;

        MoveLeftClick(HMHairChangePositionActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.moveLeft();
        }
    }

}
