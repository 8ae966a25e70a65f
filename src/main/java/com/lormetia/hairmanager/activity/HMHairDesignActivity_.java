/*
 * Generated subclass that connects the design screen's layout, intent extras and activity results
 * to its annotated superclass. onCreate registers with a private notifier and reads the Test extra
 * before the superclass onCreate, then inflates the layout. setContentView fires onViewChanged,
 * which binds backView, attaches listeners to the four picture and selection views and calls
 * initViews. onActivityResult forwards request code 1 to finishWithResult. Five small listener
 * classes each forward a click to one superclass method.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairDesignActivity_
  extends HMHairDesignActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle savedInstanceState)
  {
    // The current notifier is swapped for this instance's own while init_ registers, then restored
    // after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_hairdesignactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Reading before super.onCreate means testMode already reflects the intent when the
    // superclass's onCreate runs.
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
    this.backView = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    // These four views get no field; they are looked up only to attach listeners, and a missing id
    // just skips its listener.
    View view_tvFaceTest1 = hasViews.findViewById(R.id.tvFaceTest1);
    View view_jkivImage1 = hasViews.findViewById(R.id.jkivImage1);
    View view_tvFaceTest2 = hasViews.findViewById(R.id.tvFaceTest2);
    View view_jkivView2 = hasViews.findViewById(R.id.jkivView2);
    if (this.backView != null) {
      this.backView.setOnClickListener(new BackClick(this));
    }
    if (view_tvFaceTest1 != null) {
      // tvFaceTest1 and jkivImage1 both open the avatar dialog, and tvFaceTest2 and jkivView2 both
      // open the selection screen, matching the superclass's two-id @Click annotations.
      view_tvFaceTest1.setOnClickListener(new FirstFaceTestClick(this));
    }
    if (view_jkivImage1 != null) {
      view_jkivImage1.setOnClickListener(new FirstImageClick(this));
    }
    if (view_tvFaceTest2 != null) {
      view_tvFaceTest2.setOnClickListener(new SecondFaceTestClick(this));
    }
    if (view_jkivView2 != null) {
      view_jkivView2.setOnClickListener(new SecondViewClick(this));
    }
    initViews();
  }
  
  private void readIntentExtras()
  {
    // Without a Test extra, testMode keeps its current value, false by default.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("Test")) {
        this.testMode = extras_.getBoolean("Test");
      }
    }
  }
  
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Replacing the intent refreshes testMode for later launches of the scan and selection
    // screens.
    readIntentExtras();
  }
  
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    // The superclass handler runs first; only request code 1 is dispatched, and other codes are
    // ignored here.
    super.onActivityResult(requestCode, resultCode, intent);
    switch (requestCode)
    {
    case 1: 
      finishWithResult(resultCode, intent);
    }
  }
  
  /**
   * Holds the activity and calls onBackClick, which finishes it, on any click.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMHairDesignActivity_ activity;
    
    BackClick(HMHairDesignActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.onBackClick();
    }
  }
  
  static class FirstFaceTestClick
    implements View.OnClickListener
  {
    final HMHairDesignActivity_ activity;
    
    FirstFaceTestClick(HMHairDesignActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.showAvatarDialog();
    }
  }
  
  static class FirstImageClick
    implements View.OnClickListener
  {
    final HMHairDesignActivity_ activity;
    
    FirstImageClick(HMHairDesignActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.showAvatarDialog();
    }
  }
  
  static class SecondFaceTestClick
    implements View.OnClickListener
  {
    final HMHairDesignActivity_ activity;
    
    SecondFaceTestClick(HMHairDesignActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.onSelectClick();
    }
  }
  
  static class SecondViewClick
    implements View.OnClickListener
  {
    final HMHairDesignActivity_ activity;
    
    SecondViewClick(HMHairDesignActivity_ activity)
    {
      this.activity = activity;
    }
    
    public void onClick(View view)
    {
      this.activity.onSelectClick();
    }
  }
}
