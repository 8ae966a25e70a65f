package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views, clicks and activity results declared on HMOrderListActivity. Launch this class
 * rather than the parent, or none of them get wired.
 */
public final class HMOrderListActivity_ extends HMOrderListActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around init_ and super.onCreate, so listeners registered
    // there attach to this activity. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, so view fields are non-null only from this point on.
    setContentView(R.layout.hairmanager_orderlistactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Every setContentView overload must notify, or the fields stay unbound after a layout change.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
    // A lookup returns null when the layout lacks that id, so listeners below are attached only to
    // views that exist.
    dateText = ((TextView) hasViews.findViewById(R.id.tvDate));
    todayText = ((TextView) hasViews.findViewById(R.id.tvToday));
    weekText = ((TextView) hasViews.findViewById(R.id.tvWeek));
    lastMonthText = ((TextView) hasViews.findViewById(R.id.tvLastMonth));
    lastWeekText = ((TextView) hasViews.findViewById(R.id.tvLastWeek));
    monthText = ((TextView) hasViews.findViewById(R.id.tvMonth));
    yearText = ((TextView) hasViews.findViewById(R.id.tvYear));
    statusSwitcher = ((JKViewSwitcher) hasViews.findViewById(R.id.jkvsStatus));
    pullRefresh = ((JKPullToRefresh) hasViews.findViewById(R.id.jkptrRefresh));
    listView = ((HMRefreshListView) hasViews.findViewById(R.id.hmrlvList));
    View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
    View view_jkivStatistics = hasViews.findViewById(R.id.jkivStatistics);
    View view_jkivDate = hasViews.findViewById(R.id.jkivDate);
    View view_jkivAdd = hasViews.findViewById(R.id.jkivAdd);
    if (view_jkivBack != null) {
      view_jkivBack.setOnClickListener(new HMOrderListActivity_$1(this));
    }
    if (view_jkivStatistics != null) {
      view_jkivStatistics.setOnClickListener(new HMOrderListActivity_$4(this));
    }
    if (todayText != null) {
      todayText.setOnClickListener(new HMOrderListActivity_$5(this));
    }
    if (weekText != null) {
      weekText.setOnClickListener(new HMOrderListActivity_$6(this));
    }
    if (monthText != null) {
      monthText.setOnClickListener(new HMOrderListActivity_$7(this));
    }
    if (yearText != null) {
      yearText.setOnClickListener(new HMOrderListActivity_$8(this));
    }
    if (lastWeekText != null) {
      lastWeekText.setOnClickListener(new HMOrderListActivity_$9(this));
    }
    if (lastMonthText != null) {
      lastMonthText.setOnClickListener(new HMOrderListActivity_$10(this));
    }
    if (view_jkivDate != null) {
      view_jkivDate.setOnClickListener(new HMOrderListActivity_$11(this));
    }
    if (view_jkivAdd != null) {
      view_jkivAdd.setOnClickListener(new HMOrderListActivity_$2(this));
    }
    if (listView != null) {
      listView.setOnItemClickListener(new HMOrderListActivity_$3(this));
    }
    // initViews runs last, after every field and listener is bound.
    initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is routed. Other results reach just the parent.
    switch (requestCode) {
      case 1:
        onAddOrderResult(resultCode, data);
        break;
    }
  }

}
