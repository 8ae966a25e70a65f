/*
 * Binds the playing screen's views and click handlers, then starts its setup. onCreate installs
 * this instance's notifier while init_ registers the activity and super.onCreate runs, restores
 * the previous one and then sets the layout. Every setContentView overload fires the notifier.
 * onViewChanged looks up the status switcher, refresh layout and list, attaches back, reload and
 * item listeners and finally calls setupViews.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMPlayingActivity_ extends HMPlayingActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after super.onCreate means setupViews, and so the first loadData, runs
    // here rather than during the superclass onCreate.
    setContentView(R.layout.hairmanager_playingactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Firing after super.setContentView lets onViewChanged find views in the new layout.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
    refreshLayout = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
    listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
    View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
    // The error view's click triggers onReloadClick, which repeats the first load.
    View view_jkivErrorNet = hasViews.findViewById(R.id.jkivErrorNet);
    if (view_jkivBack != null) {
      view_jkivBack.setOnClickListener(new BackClick(this));
    }
    if (view_jkivErrorNet != null) {
      view_jkivErrorNet.setOnClickListener(new ReloadClick(this));
    }
    if (listView != null) {
      listView.setOnItemClickListener(new ListItemClick(this));
    }
    // setupViews uses listView and refreshLayout without null checks, so it must come after the
    // bindings above.
    setupViews();
  }

  static class BackClick
      implements View.OnClickListener {

    final HMPlayingActivity_ activity;

    BackClick(HMPlayingActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.onBackClick();
    }

  }

  static class ReloadClick
      implements View.OnClickListener {

    final HMPlayingActivity_ activity;

    ReloadClick(HMPlayingActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.onReloadClick();
    }

  }

  static class ListItemClick
      implements AdapterView.OnItemClickListener {

    final HMPlayingActivity_ activity;

    ListItemClick(HMPlayingActivity_ activity) {
      this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The position still counts the banner header; onItemClick subtracts it.
      activity.onItemClick(position);
    }

  }

}
