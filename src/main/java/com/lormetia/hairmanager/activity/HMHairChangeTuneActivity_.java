/*
 * Binds the tune screen's layout to the fields and click handlers of its annotated superclass.
 * onCreate routes view-change notifications to this instance's own notifier. It reads the HairList
 * and Position extras before the superclass onCreate runs, then inflates the layout. Each
 * setContentView overload fires onViewChanged, which looks up the views, attaches a listener to
 * each clickable view found and finally calls initViews. The nested listener classes each hold the
 * activity and forward a click to one superclass method.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewPager;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairChangeTuneActivity_
  extends HMHairChangeTuneActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Private notifier that holds this activity's view-change listener; it only calls onViewChanged
   * when a setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes the private notifier the current one so init_ registers this activity with it; the
    // previous notifier is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    // Runs before super.onCreate, so hairList and position already hold the extras when the base
    // class's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here triggers onViewChanged, so the view fields are still null while
    // super.onCreate runs.
    setContentView(R.layout.hairmanager_hairchangetuneactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readIntentExtras();
  }
  
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for ids absent from the inflated layout, which is why each
    // listener below is attached only after a null check.
    this.backView = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.viewPager = ((JKViewPager)hasViews.findViewById(R.id.jkvpMain));
    this.bgText = ((TextView)hasViews.findViewById(R.id.tvBg));
    this.adjustText = ((TextView)hasViews.findViewById(R.id.tvAdjust));
    View view_tvShare = hasViews.findViewById(R.id.tvShare);
    View view_tvReset = hasViews.findViewById(R.id.tvReset);
    if (this.backView != null) {
      this.backView.setOnClickListener(new BackClick(this));
    }
    if (this.bgText != null) {
      this.bgText.setOnClickListener(new ToggleBgClick(this));
    }
    if (this.adjustText != null) {
      this.adjustText.setOnClickListener(new ToggleAdjustClick(this));
    }
    if (view_tvShare != null) {
      view_tvShare.setOnClickListener(new ShowSaveMenuClick(this));
    }
    if (view_tvReset != null) {
      view_tvReset.setOnClickListener(new SaveClick(this));
    }
    // Called last, after every view field is assigned and every found view has its listener.
    initViews();
  }
  
  private void readIntentExtras()
  {
    // With no extras, or with a key missing, hairList and position keep the values they already
    // had.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("HairList")) {
        this.hairList = extras_.getParcelableArrayList("HairList");
      }
      if (extras_.containsKey("Position")) {
        this.position = extras_.getInt("Position");
      }
    }
  }
  
  /**
   * Rereads extras so hairList and position follow a replaced intent; views are not rebound and
   * initViews is not called again.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentExtras();
  }
  
  /**
   * Each listener class keeps a reference to the activity and forwards the click to one superclass
   * method, ignoring the clicked view.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneActivity_ activity;
    
    BackClick(HMHairChangeTuneActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.onBackClick();
    }
  }
  
  static class ToggleBgClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneActivity_ activity;
    
    ToggleBgClick(HMHairChangeTuneActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.toggleBg();
    }
  }
  
  static class ToggleAdjustClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneActivity_ activity;
    
    ToggleAdjustClick(HMHairChangeTuneActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.toggleAdjust();
    }
  }
  
  static class ShowSaveMenuClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneActivity_ activity;
    
    ShowSaveMenuClick(HMHairChangeTuneActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.showSaveMenu();
    }
  }
  
  static class SaveClick
    implements View.OnClickListener
  {
    final HMHairChangeTuneActivity_ activity;
    
    SaveClick(HMHairChangeTuneActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.onSaveClick();
    }
  }
}
