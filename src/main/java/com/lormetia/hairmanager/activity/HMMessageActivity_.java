/*
 * Subclass of HMMessageActivity that finds its views by ID and attaches click handlers once the
 * layout is set. onCreate installs its own OnViewChangedNotifier, registers the activity with it,
 * runs the parent onCreate, puts the earlier notifier back and then sets the message layout. Each
 * setContentView overload notifies that notifier, which calls onViewChanged. There the back
 * button, status switcher, refresh layout and list fields are filled, listeners are attached, and
 * the parent's init() runs last.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMMessageActivity_
  extends HMMessageActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The own notifier must be current while init_ registers the listener; restoring the earlier
    // one after super.onCreate leaves it in place for any other code.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout only after the parent onCreate is what leads to onViewChanged and so to
    // init().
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
    // findViewById gives null when the layout has no such ID, so each listener is attached only to
    // a view that was found.
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new BackClick(this));
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new RefreshClick(this));
    }
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new ItemClick(this));
    }
    // init() comes after the fields are filled and the listeners set, so it can use all four view
    // fields; every setContentView call runs it again.
    init();
  }
  
  /**
   * Each listener class keeps the activity and forwards the event to one of its handlers.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMMessageActivity_ activity;
    
    BackClick(HMMessageActivity_ activity)
    {
      this.activity = activity;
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
    final HMMessageActivity_ activity;
    
    RefreshClick(HMMessageActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onRefreshClick();
    }
  }
  
  static class ItemClick
    implements AdapterView.OnItemClickListener
  {
    final HMMessageActivity_ activity;
    
    ItemClick(HMMessageActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Only the row position is passed on; the parent view, the clicked view and the row id are
      // dropped.
      this.activity.onItemClick(position);
    }
  }
}
