/*
 * Hair-dye screen activity that extends HMHairdye2Activity and fills in that parent's view fields,
 * event handlers and launch data. In onCreate it first reads the "ModelPath" and "HairPath" string
 * extras into the parent, then lets the parent's onCreate run, then inflates the layout. Each
 * setContentView overload then fires onViewChanged, which looks up every view by id, forwards
 * clicks, touches and seek-bar moves to parent handler methods, and ends with setupViews. The
 * parent can rely on the two paths during its own onCreate, but its view fields stay unset until
 * the layout is set after that. setIntent re-reads the extras later without touching the views.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMImageView2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that implements HasViews, so the notifier can call findViewById on it, and
 * OnViewChangedListener, so it gets called back once a layout is in place.
 */
public final class HMHairdye2Activity_
    extends HMHairdye2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as its listener and is told to fire by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so that the registration inside init_
        // lands on it; the old notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so modelPath and hairPath already hold the intent's
        // values when the parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that objects created later are not registered with
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating after super.onCreate means view fields and listeners are bound only now,
        // through the overridden setContentView below.
        setContentView(R.layout.hairmanager_hairdye2activity);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only
        // inside the swap window set up in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so the new view tree exists before listeners look up ids in it. If
        // setContentView is called again, fields are looked up again, listeners are attached again
        // and setupViews runs again.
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
        // findViewById returns null when the id is not in the current layout. A cast of null
        // succeeds, so a missing view leaves its field null and the checks below skip it. An id
        // bound to a view of a different type would throw ClassCastException here.
        moveTab = ((LinearLayout) hasViews.findViewById(R.id.vlMove));
        colorTab = ((LinearLayout) hasViews.findViewById(R.id.vlColor));
        strengthTab = ((LinearLayout) hasViews.findViewById(R.id.vlStrength));
        eraserTab = ((LinearLayout) hasViews.findViewById(R.id.vlEraser));
        addTab = ((LinearLayout) hasViews.findViewById(R.id.vlAdd));
        itemLabel1 = ((TextView) hasViews.findViewById(R.id.tvItem1));
        itemLabel2 = ((TextView) hasViews.findViewById(R.id.tvItem2));
        itemLabel3 = ((TextView) hasViews.findViewById(R.id.tvItem3));
        itemLabel4 = ((TextView) hasViews.findViewById(R.id.tvItem4));
        itemLabel5 = ((TextView) hasViews.findViewById(R.id.tvItem5));
        itemLabel6 = ((TextView) hasViews.findViewById(R.id.tvItem6));
        colorParentLayout1 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent1));
        colorParentLayout2 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent2));
        colorParentLayout3 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent3));
        colorParentLayout4 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent4));
        colorParentLayout5 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent5));
        colorParentLayout6 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent6));
        colorItemLayout1 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem1));
        colorItemLayout2 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem2));
        colorItemLayout3 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem3));
        colorItemLayout4 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem4));
        colorItemLayout5 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem5));
        colorItemLayout6 = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem6));
        colorParentImage1 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent1));
        colorParentImage2 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent2));
        colorParentImage3 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent3));
        colorParentImage4 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent4));
        colorParentImage5 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent5));
        colorParentImage6 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent6));
        colorItemImage1 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem1));
        colorItemImage2 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem2));
        colorItemImage3 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem3));
        colorItemImage4 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem4));
        colorItemImage5 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem5));
        colorItemImage6 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem6));
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        resetButton = ((JKImageView) hasViews.findViewById(R.id.jkivReset));
        compareButton = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
        mainPicView = ((HMImageView2) hasViews.findViewById(R.id.hmivMainPic));
        bottomBarSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBottomBar));
        saveShareLabel = ((TextView) hasViews.findViewById(R.id.tvSaveShare));
        alphaSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbAlpha));
        saturationSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbSaturation));
        paintWidthSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbPaintWidth));
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids still loads. Each listener calls a handler on the parent through the outer instance.
        if (moveTab!= null) {
            moveTab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onMoveTabClick();
                }

            }
            );
        }
        if (colorTab!= null) {
            colorTab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorTabClick();
                }

            }
            );
        }
        if (strengthTab!= null) {
            strengthTab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onStrengthTabClick();
                }

            }
            );
        }
        if (eraserTab!= null) {
            eraserTab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onEraserTabClick();
                }

            }
            );
        }
        if (addTab!= null) {
            addTab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onAddTabClick();
                }

            }
            );
        }
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onBackClick();
                }

            }
            );
        }
        // Tapping the save/share text view calls onShareClick.
        if (saveShareLabel!= null) {
            saveShareLabel.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onShareClick();
                }

            }
            );
        }
        if (resetButton!= null) {
            resetButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onResetClick();
                }

            }
            );
        }
        // A plain click on the main picture goes to onBottomBarCloseClick, not to an editing
        // handler.
        if (mainPicView!= null) {
            mainPicView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onBottomBarCloseClick();
                }

            }
            );
        }
        // The six colour-parent containers each map to their own numbered handler, 1 to 6. The
        // colour-item containers below follow the same pattern.
        if (colorParentLayout1!= null) {
            colorParentLayout1.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent1Click();
                }

            }
            );
        }
        if (colorParentLayout2!= null) {
            colorParentLayout2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent2Click();
                }

            }
            );
        }
        if (colorParentLayout3!= null) {
            colorParentLayout3.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent3Click();
                }

            }
            );
        }
        if (colorParentLayout4!= null) {
            colorParentLayout4.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent4Click();
                }

            }
            );
        }
        if (colorParentLayout5!= null) {
            colorParentLayout5.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent5Click();
                }

            }
            );
        }
        if (colorParentLayout6!= null) {
            colorParentLayout6.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorParent6Click();
                }

            }
            );
        }
        if (colorItemLayout1!= null) {
            colorItemLayout1.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem1Click();
                }

            }
            );
        }
        if (colorItemLayout2!= null) {
            colorItemLayout2.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem2Click();
                }

            }
            );
        }
        if (colorItemLayout3!= null) {
            colorItemLayout3.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem3Click();
                }

            }
            );
        }
        if (colorItemLayout4!= null) {
            colorItemLayout4.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem4Click();
                }

            }
            );
        }
        if (colorItemLayout5!= null) {
            colorItemLayout5.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem5Click();
                }

            }
            );
        }
        if (colorItemLayout6!= null) {
            colorItemLayout6.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    HMHairdye2Activity_ .this.onColorItem6Click();
                }

            }
            );
        }
        // The compare button uses a touch listener rather than a click listener, so onMainPicTouch
        // receives every MotionEvent (down, move, up, cancel) and can react to press and release.
        if (compareButton!= null) {
            compareButton.setOnTouchListener(new View.OnTouchListener() {


                public boolean onTouch(View view, MotionEvent motionEvent) {
                    HMHairdye2Activity_ .this.onMainPicTouch(motionEvent);
                    // Returning true consumes the event, so no click or long-click is raised on
                    // the compare button.
                    return true;
                }

            }
            );
        }
        // Progress is forwarded on every change whether or not it came from the user, because the
        // fromUser flag is ignored. A setProgress call in code therefore also reaches
        // onPaintWidthChanged.
        if (paintWidthSeekBar!= null) {
            paintWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                // The new progress value is passed on as it is, within the SeekBar's range of 0 to
                // its max.
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye2Activity_ .this.onPaintWidthChanged(i);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            }
            );
        }
        // The alpha bar forwards only progress changes. Start and stop of tracking do nothing.
        if (alphaSeekBar!= null) {
            alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye2Activity_ .this.onAlphaChanged(i);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            }
            );
        }
        // The saturation bar forwards progress changes and the end of a drag, so the parent can
        // act both while the bar moves and once the finger lifts.
        if (saturationSeekBar!= null) {
            saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye2Activity_ .this.onSaturationChanged(i);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The SeekBar itself is passed, so the handler can read its final progress
                    // after the drag.
                    HMHairdye2Activity_ .this.onSaturationTouchStop(seekBar);
                }

            }
            );
        }
        // setupViews runs last, after every field is assigned and every listener attached, so it
        // can use any of them. Fields whose ids were missing are still null at this point.
        setupViews();
    }

    /**
     * Copies launch data into parent fields. When the intent has no extras, both fields keep their
     * current values. A key that is absent also leaves its field unchanged. A key that is present
     * but whose value is not a String sets the field to null.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // containsKey keeps an absent key from overwriting a value already set by an earlier
            // intent. For example, a new intent carrying only "HairPath" updates hairPath and
            // leaves modelPath as it was.
            if (extras_.containsKey("ModelPath")) {
                modelPath = extras_.getString("ModelPath");
            }
            if (extras_.containsKey("HairPath")) {
                hairPath = extras_.getString("HairPath");
            }
        }
    }

    /**
     * When the activity's intent is replaced, the two paths are re-read from the new intent. The
     * views are not bound again and setupViews is not called, so the parent must act on the new
     * paths itself.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

}
