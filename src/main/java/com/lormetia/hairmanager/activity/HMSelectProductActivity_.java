/*
 * Wires HMSelectProductActivity to its layout: it reads the "Index" extra, sets the content view,
 * then looks up the views, attaches click listeners and hands off to setupViews. During onCreate
 * the static notifier is swapped for this instance's viewNotifier, so
 * registerOnViewChangedListener in init_ attaches this activity to it; the previous notifier is
 * restored afterwards. Since setContentView runs only after super.onCreate, the parent's onCreate
 * finishes before any view field is filled. Each setContentView overload fires onViewChanged, so a
 * replaced layout gets its views found and listeners bound again.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMExpandableListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMSelectProductActivity_
  extends HMSelectProductActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called last so that notifyViewChanged, and with it setupViews, runs only after the parent's
    // onCreate has finished.
    setContentView(R.layout.hairmanager_selectproductactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadPrices();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView means the new hierarchy is already installed when
    // onViewChanged looks up ids.
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById gives null for ids absent from the layout, so these fields may stay null, and
    // the checks below skip listeners for missing views.
    this.backImage = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.expandableList = ((HMExpandableListView)hasViews.findViewById(R.id.jkelvList));
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    View errorNetImage = hasViews.findViewById(R.id.jkivErrorNet);
    View helpImage = hasViews.findViewById(R.id.jkivHelp);
    View addImage = hasViews.findViewById(R.id.jkivAdd);
    if (this.backImage != null) {
      this.backImage.setOnClickListener(new BackClick(this));
    }
    if (errorNetImage != null) {
      errorNetImage.setOnClickListener(new RefreshClick(this));
    }
    if (helpImage != null) {
      helpImage.setOnClickListener(new HelpClick(this));
    }
    if (addImage != null) {
      addImage.setOnClickListener(new AddClick(this));
    }
    setupViews();
  }
  
  private void loadPrices()
  {
    // Only a present "Index" key overwrites index; with no extras or no key, index keeps its prior
    // value.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("Index")) {
        this.index = extras.getInt("Index");
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reads the extras so a replaced intent updates index; the views are not rebuilt here.
    loadPrices();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent)
  {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only request code 1 is handled, forwarding resultCode and intent to onAddGroupResult; other
    // codes stop after the parent's handling.
    switch (requestCode)
    {
    case 1: 
      onAddGroupResult(resultCode, intent);
    }
  }
  
  /**
   * Each click class keeps the activity and forwards onClick to one handler method, ignoring the
   * clicked view.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    BackClick(HMSelectProductActivity_ productActivity)
    {
      this.activity = productActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onBackClick();
    }
  }
  
  static class RefreshClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    RefreshClick(HMSelectProductActivity_ productActivity)
    {
      this.activity = productActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onRefreshClick();
    }
  }
  
  static class HelpClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    HelpClick(HMSelectProductActivity_ productActivity)
    {
      this.activity = productActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onHelpClick();
    }
  }
  
  static class AddClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    AddClick(HMSelectProductActivity_ productActivity)
    {
      this.activity = productActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onAddClick();
    }
  }
}
