/*
 * Binds the colour-result screen. On creation it reads the Select, Test and ShowTest extras and
 * sets the layout. onViewChanged then assigns five view fields, attaches click listeners for back,
 * home, start and save, and calls loadResults. Because loadResults runs at the end of
 * onViewChanged, it sees the extras read in init_ and the bound views.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMColorResultActivity_
  extends HMColorResultActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public void onCreate(Bundle bundle)
  {
    // Making this instance's notifier current while init_ and the parent onCreate run means the
    // registration in init_ lands here; the previous notifier is restored before the layout is
    // set.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Setting the layout fires onViewChanged, so every view field is null until this line.
    setContentView(R.layout.hairmanager_colorresultactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate and before loadResults, so select already holds the
    // passed value when the result entry is picked.
    readExtras();
  }
  
  public void setContentView(int i)
  {
    super.setContentView(i);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Runs again on every setContentView, replacing the fields and listeners and reloading the
   * results.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.seasonText = ((TextView)hasViews.findViewById(R.id.tvSeasonType));
    this.descText = ((TextView)hasViews.findViewById(R.id.tvDesc));
    this.saveUserText = ((TextView)hasViews.findViewById(R.id.tvSaveUser));
    this.gridView = ((JKGridView)hasViews.findViewById(R.id.jkgvGrid));
    View localView1 = hasViews.findViewById(R.id.jkivHome);
    View localView2 = hasViews.findViewById(R.id.tvStart);
    // A view whose id is absent from the layout gets no listener instead of causing a failure
    // here.
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new BackClick(this));
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new HomeClick(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new StartClick(this));
    }
    if (this.saveUserText != null) {
      this.saveUserText.setOnClickListener(new SaveClick(this));
    }
    loadResults();
  }
  
  /**
   * Each key is applied only when present, so an intent without "Select" keeps 1 and one without
   * "ShowTest" keeps true.
   */
  private void readExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Select")) {
        this.select = localBundle.getInt("Select");
      }
      if (localBundle.containsKey("Test")) {
        this.test = localBundle.getBoolean("Test");
      }
      if (localBundle.containsKey("ShowTest")) {
        this.showTest = localBundle.getBoolean("ShowTest");
      }
    }
  }
  
  /**
   * A replacement intent updates the fields, but the screen keeps showing the earlier result until
   * the views are bound again.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readExtras();
  }
  
  /**
   * Each listener class keeps the activity and forwards a click to one of its methods; the clicked
   * view is not used.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMColorResultActivity_ activity;
    
    BackClick(HMColorResultActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.onBackClicked();
    }
  }
  
  static class HomeClick
    implements View.OnClickListener
  {
    final HMColorResultActivity_ activity;
    
    HomeClick(HMColorResultActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openMain();
    }
  }
  
  static class StartClick
    implements View.OnClickListener
  {
    final HMColorResultActivity_ activity;
    
    StartClick(HMColorResultActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.openHairdyeEnter();
    }
  }
  
  static class SaveClick
    implements View.OnClickListener
  {
    final HMColorResultActivity_ activity;
    
    SaveClick(HMColorResultActivity_ hostActivity)
    {
      this.activity = hostActivity;
    }
    
    public void onClick(View view)
    {
      this.activity.onSaveClicked();
    }
  }
}
