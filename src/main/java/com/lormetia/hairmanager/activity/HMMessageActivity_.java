package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the layout's views and click handlers to the fields and handlers declared in
 * HMMessageActivity.
 */
public final class HMMessageActivity_
  extends HMMessageActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The listener registered in init_ attaches to whichever notifier is current. So this
    // instance's notifier is swapped in first, and the previous one is restored after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the content view triggers onViewChanged, which binds the views and then runs
    // AfterViews.
    setContentView(R.layout.hairmanager_messageactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies, so views are rebound whichever overload is used.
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
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    this.refreshLayout = ((JKPullToRefresh)hasViews.findViewById(R.id.jkptrRefresh));
    this.listView = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
    View errorNetView = hasViews.findViewById(R.id.jkivErrorNet);
    // Views missing from the layout come back null and simply get no listener.
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new HMMessageActivity_$1(this));
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new HMMessageActivity_$2(this));
    }
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new HMMessageActivity_$3(this));
    }
    init();
  }
}
