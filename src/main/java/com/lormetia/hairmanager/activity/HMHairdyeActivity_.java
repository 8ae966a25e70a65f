/*
 * Extends HMHairdyeActivity so that its view fields and event handlers are wired up once a layout
 * is set. During onCreate this instance's own notifier is made the current shared one and the
 * activity registers itself on it. The superclass then runs, the previous notifier is restored,
 * and the dye layout is set. Each setContentView overload notifies that notifier, which calls
 * onViewChanged. onViewChanged looks up every view by id into the inherited fields, attaches
 * click, touch and seek bar listeners to the views it found, and then calls initialize(). The
 * static nested classes each keep a reference to the activity and pass one kind of event to one
 * handler method on it.
 */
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

public final class HMHairdyeActivity_
  extends HMHairdyeActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier that collects the listeners registered while onCreate runs. Every
   * setContentView override fires it, so whatever layout is set, binding goes through
   * onViewChanged on this activity.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes viewNotifier the current shared notifier and returns the one it
    // replaced. Any registration made from here until the restore below, including this activity's
    // own and any made inside super.onCreate, lands on viewNotifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    // Registration must happen before setContentView further down, or the notification fired there
    // would reach no listener and no fields would be bound.
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so registrations made elsewhere after this
    // point do not attach to this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called only after the restore. It goes through the override below, which fires viewNotifier,
    // so the fields are bound and initialize() runs before onCreate returns.
    setContentView(R.layout.hairmanager_hairdyeactivity);
  }

  /**
   * Registers on whichever notifier is current at the time of the call. From onCreate that is
   * viewNotifier, because the call sits between the two replaceNotifier calls.
   */
  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The superclass inflates and attaches the layout first, so the findViewById calls made during
    // the notification below can find the new views.
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Same order as the layout-id overload: attach the view, then notify so the fields are re-read
    // from the new hierarchy.
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    // Notifies after attaching, like the other two overloads, so all three setContentView paths
    // end in onViewChanged.
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  /**
   * Runs once for each setContentView call, because each override notifies. Every call re-reads
   * all the fields, attaches new listener instances, and calls initialize() again.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    // When an id is absent from the current layout, findViewById returns null and the field is set
    // to null. When the view with that id has a different class than the cast, a
    // ClassCastException is thrown and nothing after it is bound.
    moveTabLayout = ((LinearLayout) hasViews.findViewById(R.id.vlMove));
    colorTabLayout = ((LinearLayout) hasViews.findViewById(R.id.vlColor));
    strengthTabLayout = ((LinearLayout) hasViews.findViewById(R.id.vlStrength));
    eraserTabLayout = ((LinearLayout) hasViews.findViewById(R.id.vlEraser));
    addTabLayout = ((LinearLayout) hasViews.findViewById(R.id.vlAdd));
    itemText1 = ((TextView) hasViews.findViewById(R.id.tvItem1));
    itemText2 = ((TextView) hasViews.findViewById(R.id.tvItem2));
    itemText3 = ((TextView) hasViews.findViewById(R.id.tvItem3));
    itemText4 = ((TextView) hasViews.findViewById(R.id.tvItem4));
    itemText5 = ((TextView) hasViews.findViewById(R.id.tvItem5));
    itemText6 = ((TextView) hasViews.findViewById(R.id.tvItem6));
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
    backImage = ((JKImageView) hasViews.findViewById(R.id.jkivBack));
    resetImage = ((JKImageView) hasViews.findViewById(R.id.jkivReset));
    compareImage = ((JKImageView) hasViews.findViewById(R.id.jkivCompare));
    mainPicView = ((HMImageView) hasViews.findViewById(R.id.hmivMainPic));
    bottomBarSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsBottomBar));
    saveShareText = ((TextView) hasViews.findViewById(R.id.tvSaveShare));
    alphaSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbAlpha));
    saturationSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbSaturation));
    paintWidthSeekBar = ((SeekBar) hasViews.findViewById(R.id.sbPaintWidth));
    // Each listener below is attached only when its view was found, so a layout that lacks an id
    // simply leaves that control without a handler instead of failing.
    if (moveTabLayout != null) {
      moveTabLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onMoveTabClick();
        }

      }
      );
    }
    if (colorTabLayout != null) {
      colorTabLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorTabClick();
        }

      }
      );
    }
    if (strengthTabLayout != null) {
      strengthTabLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onStrengthTabClick();
        }

      }
      );
    }
    if (eraserTabLayout != null) {
      eraserTabLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onEraserTabClick();
        }

      }
      );
    }
    if (addTabLayout != null) {
      addTabLayout.setOnClickListener(new View.OnClickListener() {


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
    if (mainPicView != null) {
      // Taps on the main picture go to onBottomBarBackClick. Touch events that reach
      // onMainPicTouch come from the compare image below, not from this view.
      mainPicView.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onBottomBarBackClick();
        }

      }
      );
    }
    if (colorParentLayout1 != null) {
      // The six colour group containers each map to their own numbered handler, onColorGroup1Click
      // through onColorGroup6Click. Changing the order of ids in the layout changes which handler
      // a tap reaches.
      colorParentLayout1.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup1Click();
        }

      }
      );
    }
    if (colorParentLayout2 != null) {
      colorParentLayout2.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup2Click();
        }

      }
      );
    }
    if (colorParentLayout3 != null) {
      colorParentLayout3.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup3Click();
        }

      }
      );
    }
    if (colorParentLayout4 != null) {
      colorParentLayout4.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup4Click();
        }

      }
      );
    }
    if (colorParentLayout5 != null) {
      colorParentLayout5.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup5Click();
        }

      }
      );
    }
    if (colorParentLayout6 != null) {
      colorParentLayout6.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorGroup6Click();
        }

      }
      );
    }
    if (colorItemLayout1 != null) {
      // The six colour item containers follow the same one-to-one numbering, so item 3 in the
      // layout always calls onColorItem3Click.
      colorItemLayout1.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem1Click();
        }

      }
      );
    }
    if (colorItemLayout2 != null) {
      colorItemLayout2.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem2Click();
        }

      }
      );
    }
    if (colorItemLayout3 != null) {
      colorItemLayout3.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem3Click();
        }

      }
      );
    }
    if (colorItemLayout4 != null) {
      colorItemLayout4.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem4Click();
        }

      }
      );
    }
    if (colorItemLayout5 != null) {
      colorItemLayout5.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem5Click();
        }

      }
      );
    }
    if (colorItemLayout6 != null) {
      colorItemLayout6.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onColorItem6Click();
        }

      }
      );
    }
    if (compareImage != null) {
      // Returning true consumes every event of the gesture on the compare image, so onMainPicTouch
      // receives the down, move and up events in order. Returning true also stops the view's own
      // touch handling, so a click listener on this view would not fire.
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
    // is ignored. Releasing the thumb passes this seekbar to onPaintWidthTouchStop.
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
          onPaintWidthTouchStop(seekBar);
        }

      }
      );
    }
    if (alphaSeekBar != null) {
      // Every progress change is forwarded, including those made by setProgress from code, because
      // fromUser is not checked. Starting and stopping a drag do nothing for this bar.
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
    // Progress changes go to the strength handler.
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
        }

      }
      );
    }
    // Runs last, after every field is bound and every listener is attached, so initialize() can
    // rely on the views found here. Because it sits inside onViewChanged, it runs again after any
    // later setContentView call.
    initialize();
  }

  /**
   * Click listener holding the activity and calling onMoveTabClick. It works the same way as the
   * inline listener that onViewChanged attaches to the move tab.
   */
  static class MoveTabClick
    implements View.OnClickListener
  {

    /**
     * Fixed at construction. Each nested listener keeps its activity through such a field, so the
     * activity stays reachable for as long as the listener does.
     */
    final HMHairdyeActivity_ activity;

    MoveTabClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onMoveTabClick();
    }

  }

  /**
   * Forwards a click to onColorGroup1Click. The five classes that follow do the same for groups 2
   * through 6, each to its own numbered method.
   */
  static class ColorGroup1Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup1Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup1Click();
    }

  }

  static class ColorGroup2Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup2Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup2Click();
    }

  }

  static class ColorGroup3Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup3Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup3Click();
    }

  }

  static class ColorGroup4Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup4Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup4Click();
    }

  }

  static class ColorGroup5Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup5Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup5Click();
    }

  }

  static class ColorGroup6Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorGroup6Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorGroup6Click();
    }

  }

  /**
   * Forwards a click to onColorItem1Click. The other ColorItem classes each call the handler with
   * their own number.
   */
  static class ColorItem1Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem1Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem1Click();
    }

  }

  static class ColorItem2Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem2Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem2Click();
    }

  }

  static class ColorItem3Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem3Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem3Click();
    }

  }

  static class ColorItem4Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem4Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem4Click();
    }

  }

  /**
   * Forwards a click to onColorTabClick on the held activity.
   */
  static class ColorTabClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorTabClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorTabClick();
    }

  }

  static class ColorItem5Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem5Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem5Click();
    }

  }

  static class ColorItem6Click
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ColorItem6Click(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onColorItem6Click();
    }

  }

  /**
   * Forwards each MotionEvent to onMainPicTouch and returns true, so the view it is attached to
   * consumes the whole gesture.
   */
  static class MainPicTouch
    implements View.OnTouchListener
  {

    final HMHairdyeActivity_ activity;

    MainPicTouch(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      activity.onMainPicTouch(motionEvent);
      return true;
    }

  }

  /**
   * Forwards every progress value to onPaintWidthProgressChanged. Start and stop of tracking do
   * nothing here, whereas the inline paint-width listener passes the release to
   * onPaintWidthTouchStop.
   */
  static class PaintWidthProgressChanged
    implements SeekBar.OnSeekBarChangeListener
  {

    final HMHairdyeActivity_ activity;

    PaintWidthProgressChanged(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      activity.onPaintWidthProgressChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

  }

  /**
   * Forwards every progress value to onAlphaProgressChanged and ignores drag start and stop,
   * matching the inline alpha listener.
   */
  static class AlphaProgressChanged
    implements SeekBar.OnSeekBarChangeListener
  {

    final HMHairdyeActivity_ activity;

    AlphaProgressChanged(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      activity.onAlphaProgressChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

  }

  /**
   * Progress values go to onStrengthProgressChanged. When the thumb is released, the seek bar is
   * passed to onPaintWidthTouchStop.
   */
  static class StrengthProgressChanged
    implements SeekBar.OnSeekBarChangeListener
  {

    final HMHairdyeActivity_ activity;

    StrengthProgressChanged(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      activity.onStrengthProgressChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
      activity.onPaintWidthTouchStop(seekBar);
    }

  }

  /**
   * Forwards a click to onStrengthTabClick on the held activity.
   */
  static class StrengthTabClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    StrengthTabClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onStrengthTabClick();
    }

  }

  /**
   * Forwards a click to onEraserTabClick on the held activity.
   */
  static class EraserTabClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    EraserTabClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onEraserTabClick();
    }

  }

  /**
   * Forwards a click to onAddTabClick on the held activity.
   */
  static class AddTabClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    AddTabClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onAddTabClick();
    }

  }

  /**
   * Forwards a click to onBackClick on the held activity.
   */
  static class BackClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    BackClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onBackClick();
    }

  }

  /**
   * Forwards a click to onShareClick. In onViewChanged this handler is bound to the save-and-share
   * text view.
   */
  static class ShareClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ShareClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onShareClick();
    }

  }

  /**
   * Forwards a click to onResetClick on the held activity.
   */
  static class ResetClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    ResetClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onResetClick();
    }

  }

  /**
   * Forwards a click to onBottomBarBackClick. In onViewChanged this handler is bound to the main
   * picture view.
   */
  static class BottomBarBackClick
    implements View.OnClickListener
  {

    final HMHairdyeActivity_ activity;

    BottomBarBackClick(HMHairdyeActivity_ activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
      activity.onBottomBarBackClick();
    }

  }

}
