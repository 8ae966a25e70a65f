/*
 * Subclass of HMMoreHairActivity that finds its back button and list by ID, connects the two tab
 * views and the back button to showLocal, showNetwork and onCloseClick, and routes activity
 * results. onCreate installs its own OnViewChangedNotifier, registers the activity with it, runs
 * the parent onCreate, restores the previous notifier and then sets the layout. Every
 * setContentView overload notifies that notifier, which leads to onViewChanged and then to
 * initData.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMNormalListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMMoreHairActivity_
  extends HMMoreHairActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // initData needs listView filled, so the layout is set only here, which triggers
    // onViewChanged.
    setContentView(R.layout.hairmanager_morehairactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.listView = ((HMNormalListView)hasViews.findViewById(R.id.hmnlvList));
    View notDownView = hasViews.findViewById(R.id.rbNotDown);
    View downView = hasViews.findViewById(R.id.rbDown);
    // Views missing from the layout come back null and get no listener.
    if (notDownView != null) {
      notDownView.setOnClickListener(new ShowLocalClick(this));
    }
    if (downView != null) {
      downView.setOnClickListener(new ShowNetworkClick(this));
    }
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new CloseClick(this));
    }
    // initData opens a database and starts a package request, and every setContentView call ends
    // here, so another call would run it again.
    initData();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the one handleDownloadResult is bound to; for any other code only the
    // parent handling runs.
    switch (requestCode)
    {
    case 1: 
      handleDownloadResult(resultCode, data);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Each click class keeps the activity and calls one of its package-private handlers.
   */
  static class ShowLocalClick
    implements View.OnClickListener
  {
    final HMMoreHairActivity_ activity;
    
    ShowLocalClick(HMMoreHairActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.showLocal();
    }
  }
  
  static class ShowNetworkClick
    implements View.OnClickListener
  {
    final HMMoreHairActivity_ activity;
    
    ShowNetworkClick(HMMoreHairActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.showNetwork();
    }
  }
  
  static class CloseClick
    implements View.OnClickListener
  {
    final HMMoreHairActivity_ activity;
    
    CloseClick(HMMoreHairActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onCloseClick();
    }
  }
}
