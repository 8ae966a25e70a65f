package com.lormetia.hairmanager.activity;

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
import com.lormetia.hairmanager.control.HMImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the hair-dye screen's views and its click, touch and seekbar handlers to the parent
 * activity's methods each time the content view is set.
 */
public final class HMHairdyeActivity_
  extends HMHairdyeActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * This is a per-instance notifier. Only listeners registered while it is the current notifier
   * receive this activity's view-change callbacks.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener is static and adds to whichever notifier is current, so this
    // instance's notifier has to be swapped in before registering.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewChangedListener(savedInstanceState);
    // The swap stays in place through super.onCreate, so anything registered there also lands on
    // this activity's notifier.
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps registrations made by other instances off this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so every view field is still null while the
    // parent's onCreate runs. Binding happens through the override below.
    setContentView(R.layout.hairmanager_hairdyeactivity);
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Each setContentView overload re-runs onViewChanged, so fields and listeners are rebound and
   * initialize() runs again after every content change.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  /**
   * Looks up every view by id. An id absent from the current layout leaves its field null, and a
   * view of a different type throws ClassCastException.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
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
    colorParent1Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent1));
    colorParent2Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent2));
    colorParent3Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent3));
    colorParent4Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent4));
    colorParent5Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent5));
    colorParent6Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorParent6));
    colorItem1Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem1));
    colorItem2Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem2));
    colorItem3Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem3));
    colorItem4Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem4));
    colorItem5Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem5));
    colorItem6Layout = ((RelativeLayout) hasViews.findViewById(R.id.vrColorItem6));
    colorParent1Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent1));
    colorParent2Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent2));
    colorParent3Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent3));
    colorParent4Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent4));
    colorParent5Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent5));
    colorParent6Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorParent6));
    colorItem1Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem1));
    colorItem2Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem2));
    colorItem3Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem3));
    colorItem4Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem4));
    colorItem5Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem5));
    colorItem6Image = ((JKImageView) hasViews.findViewById(R.id.jkivColorItem6));
    backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    resetImage = ((JKImageView) hasViews.findViewById(R.id.jkivReset));
    compareImage = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
    mainPic = ((HMImageView) hasViews.findViewById(R.id.hmivMainPic));
    bottomBar = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBottomBar));
    saveShareText = ((TextView) hasViews.findViewById(R.id.tvSaveShare));
    alphaSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbAlpha));
    saturationSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbSaturation));
    paintWidthSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbPaintWidth));
    // Listeners are attached only to views that exist, so a layout missing an id loses that
    // handler instead of crashing.
    if (moveLayout != null) {
      moveLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onMoveTabClick();
        }

      }
      );
    }
    if (colorLayout != null) {
      colorLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorTabClick();
        }

      }
      );
    }
    if (strengthLayout != null) {
      strengthLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onStrengthTabClick();
        }

      }
      );
    }
    if (eraserLayout != null) {
      eraserLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onEraserTabClick();
        }

      }
      );
    }
    if (addLayout != null) {
      addLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onAddTabClick();
        }

      }
      );
    }
    if (backImage != null) {
      backImage.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onBackClick();
        }

      }
      );
    }
    if (saveShareText != null) {
      saveShareText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onShareClick();
        }

      }
      );
    }
    if (resetImage != null) {
      resetImage.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onResetClick();
        }

      }
      );
    }
    // Tapping the main picture routes to onBottomBarBackClick.
    if (mainPic != null) {
      mainPic.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onBottomBarBackClick();
        }

      }
      );
    }
    if (colorParent1Layout != null) {
      colorParent1Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup1Click();
        }

      }
      );
    }
    if (colorParent2Layout != null) {
      colorParent2Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup2Click();
        }

      }
      );
    }
    if (colorParent3Layout != null) {
      colorParent3Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup3Click();
        }

      }
      );
    }
    if (colorParent4Layout != null) {
      colorParent4Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup4Click();
        }

      }
      );
    }
    if (colorParent5Layout != null) {
      colorParent5Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup5Click();
        }

      }
      );
    }
    if (colorParent6Layout != null) {
      colorParent6Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup6Click();
        }

      }
      );
    }
    if (colorItem1Layout != null) {
      colorItem1Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem1Click();
        }

      }
      );
    }
    if (colorItem2Layout != null) {
      colorItem2Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem2Click();
        }

      }
      );
    }
    if (colorItem3Layout != null) {
      colorItem3Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem3Click();
        }

      }
      );
    }
    if (colorItem4Layout != null) {
      colorItem4Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem4Click();
        }

      }
      );
    }
    if (colorItem5Layout != null) {
      colorItem5Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem5Click();
        }

      }
      );
    }
    if (colorItem6Layout != null) {
      colorItem6Layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem6Click();
        }

      }
      );
    }
    // Returning true consumes every touch. compareImage therefore keeps receiving the move and up
    // events after down, and its own click handling never runs.
    if (compareImage != null) {
      compareImage.setOnTouchListener(new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          onMainPicTouch(motionEvent);
          return true;
        }

      }
      );
    }
    // Forwards every progress change, including ones made by setProgress in code, because fromUser
    // is ignored.
    if (paintWidthSeekBar != null) {
      paintWidthSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          onPaintWidthProgressChanged(progress);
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
    if (alphaSeekBar != null) {
      alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          onAlphaProgressChanged(progress);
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
    // Progress changes go to the strength handler. Releasing the thumb also passes this seekbar to
    // onPaintWidthTouchStop.
    if (saturationSeekBar != null) {
      saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          onStrengthProgressChanged(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          onPaintWidthTouchStop(seekBar);
        }

      }
      );
    }
    // Runs last, after every field is bound and every listener attached, so initialize() can rely
    // on them.
    initialize();
  }

}
