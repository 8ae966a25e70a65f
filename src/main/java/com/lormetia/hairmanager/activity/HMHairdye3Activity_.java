/*
 * Extends HMHairdye3Activity to bind its layout views into the parent's fields, route their click,
 * touch and seek-bar events to the parent's handler methods, and copy two string extras from the
 * launching intent into parent fields. onCreate registers this activity as a view-change listener
 * and loads the extras, both before the parent's onCreate runs. It then sets the layout. Each
 * setContentView overload fires the notifier, which runs onViewChanged to assign the view fields,
 * attach the listeners and call setupViews. Parent code that runs before setContentView therefore
 * sees the path fields already set but the view fields still null.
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
import com.lormetia.hairmanager.control.HMImageView3;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Being final, this is the concrete class to launch; starting the parent class directly would skip
 * all of the view binding and extra loading below.
 */
public final class HMHairdye3Activity_ extends HMHairdye3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the single listener registered during onCreate; the setContentView overloads use it to
     * tell that listener the views have changed.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the current static notifier, so the registration in init_ is attached
        // to this activity's notifier rather than to whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before super.onCreate so that modelPath and hairPath are already filled when the
        // parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current on entry, so listeners registered by other
        // components after this point are not attached to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the parent's onCreate, triggers onViewChanged; view
        // fields are null until this call returns.
        setContentView(R.layout.hairmanager_hairdye3activity);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading extras this early means a missing key leaves the parent's field at its prior
        // value rather than overwriting it with null.
        loadIntentExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout guarantees findViewById in
        // onViewChanged can see the new views; swapping the order would bind against the old
        // hierarchy.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same notification as the layout-id overload, so content set from a view object also
        // re-binds every field.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Calling setContentView again with any overload re-runs all binding, replaces listeners
        // and calls setupViews a second time.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the id is absent from the current layout, and the cast
        // fails at runtime if the id belongs to a view of another type.
        moveLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMove));
        colorLayout = ((LinearLayout) hasViews.findViewById(R.id.vlColor));
        strengthLayout = ((LinearLayout) hasViews.findViewById(R.id.vlStrength));
        eraserLayout = ((LinearLayout) hasViews.findViewById(R.id.vlEraser));
        addLayout = ((LinearLayout) hasViews.findViewById(R.id.vlAdd));
        item1Text = ((TextView) hasViews.findViewById(R.id.tvItem1));
        item2Text = ((TextView) hasViews.findViewById(R.id.tvItem2));
        item3Text = ((TextView) hasViews.findViewById(R.id.tvItem3));
        item4Text = ((TextView) hasViews.findViewById(R.id.tvItem4));
        item5Text = ((TextView) hasViews.findViewById(R.id.tvItem5));
        item6Text = ((TextView) hasViews.findViewById(R.id.tvItem6));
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
        colorParent1 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent1));
        colorParent2 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent2));
        colorParent3 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent3));
        colorParent4 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent4));
        colorParent5 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent5));
        colorParent6 = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent6));
        colorItem1 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem1));
        colorItem2 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem2));
        colorItem3 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem3));
        colorItem4 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem4));
        colorItem5 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem5));
        colorItem6 = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem6));
        backButton = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
        resetButton = ((JKImageView) hasViews.findViewById(R.id.jkivReset));
        compareButton = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
        // The main picture uses the app's own image view type, so the layout must declare that
        // exact class under this id.
        mainPicView = ((HMImageView3) hasViews.findViewById(R.id.hmivMainPic));
        bottomBarSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBottomBar));
        saveShareText = ((TextView) hasViews.findViewById(R.id.tvSaveShare));
        alphaSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbAlpha));
        saturationSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbSaturation));
        paintWidthSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbPaintWidth));
        // Each listener is attached only when its view was found, so a layout that omits a view
        // silently drops that handler instead of crashing.
        if (moveLayout!= null) {
            moveLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onMoveTabClick();
                }

            }
            );
        }
        if (colorLayout!= null) {
            colorLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorTabClick();
                }

            }
            );
        }
        if (strengthLayout!= null) {
            strengthLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onStrengthTabClick();
                }

            }
            );
        }
        if (eraserLayout!= null) {
            eraserLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onEraserTabClick();
                }

            }
            );
        }
        if (addLayout!= null) {
            addLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onAddTabClick();
                }

            }
            );
        }
        if (backButton!= null) {
            backButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onBackClick();
                }

            }
            );
        }
        if (saveShareText!= null) {
            saveShareText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onShareClick();
                }

            }
            );
        }
        if (resetButton!= null) {
            resetButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onResetClick();
                }

            }
            );
        }
        // A tap on the main picture is routed to the bottom-bar handler rather than to a
        // picture-specific one.
        if (mainPicView!= null) {
            mainPicView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onBottomBarClick();
                }

            }
            );
        }
        // The six group views each call a separate numbered handler; adding a seventh group
        // requires a new id, field, handler and block here.
        if (colorParentLayout1 != null) {
            colorParentLayout1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup1Click();
                }

            }
            );
        }
        if (colorParentLayout2 != null) {
            colorParentLayout2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup2Click();
                }

            }
            );
        }
        if (colorParentLayout3 != null) {
            colorParentLayout3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup3Click();
                }

            }
            );
        }
        if (colorParentLayout4 != null) {
            colorParentLayout4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup4Click();
                }

            }
            );
        }
        if (colorParentLayout5 != null) {
            colorParentLayout5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup5Click();
                }

            }
            );
        }
        if (colorParentLayout6 != null) {
            colorParentLayout6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorGroup6Click();
                }

            }
            );
        }
        // Item taps follow the same one-view-one-handler pattern as the group taps above, numbered
        // 1 to 6.
        if (colorItemLayout1 != null) {
            colorItemLayout1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem1Click();
                }

            }
            );
        }
        if (colorItemLayout2 != null) {
            colorItemLayout2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem2Click();
                }

            }
            );
        }
        if (colorItemLayout3 != null) {
            colorItemLayout3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem3Click();
                }

            }
            );
        }
        if (colorItemLayout4 != null) {
            colorItemLayout4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem4Click();
                }

            }
            );
        }
        if (colorItemLayout5 != null) {
            colorItemLayout5.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem5Click();
                }

            }
            );
        }
        if (colorItemLayout6 != null) {
            colorItemLayout6.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HMHairdye3Activity_.this.onColorItem6Click();
                }

            }
            );
        }
        // Uses a touch listener instead of a click listener so the handler sees every MotionEvent,
        // for example both the press and the release of one gesture.
        if (compareButton!= null) {
            compareButton.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    HMHairdye3Activity_.this.onCompareTouch(motionEvent);
                    // Returning true consumes each event, so the view's own touch handling never
                    // runs and it cannot fire a click for this gesture.
                    return true;
                }

            }
            );
        }
        // Each progress change is forwarded as the raw progress value i, whether the user moved
        // the bar or code set it, because the fromUser flag b is ignored.
        if (paintWidthSeekBar!= null) {
            paintWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye3Activity_.this.onAlphaChanged(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            }
            );
        }
        if (alphaSeekBar!= null) {
            alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye3Activity_.this.onSaturationChanged(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

            }
            );
        }
        // Unlike the other two bars, this one also reports the end of a drag, letting the parent
        // act once per gesture instead of on every intermediate value.
        if (saturationSeekBar!= null) {
            saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    HMHairdye3Activity_.this.onPaintWidthChanged(i);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Receives the bar itself, so the handler can read the final progress after
                    // the drag ends.
                    HMHairdye3Activity_.this.onPaintWidthStop(seekBar);
                }

            }
            );
        }
        // Called last so every view field and listener above is in place before the parent's setup
        // code runs.
        setupViews();
    }

    private void loadIntentExtras() {
        // With no extras, neither field is touched, and both keep whatever value they already
        // held.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey check means an intent without this key leaves modelPath unchanged; a
            // key present but mapped to null still sets the field to null.
            if (extras_.containsKey("ModelPath")) {
                modelPath = extras_.getString("ModelPath");
            }
            if (extras_.containsKey("HairPath")) {
                hairPath = extras_.getString("HairPath");
            }
        }
    }

    /**
     * Keeps modelPath and hairPath in step with the activity's current intent whenever it is
     * replaced, not only at creation.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reloading after the replacement reads the new intent's extras, but it does not re-run
        // setupViews or any other parent code, so the views are not refreshed here.
        loadIntentExtras();
    }

}
