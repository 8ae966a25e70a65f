/*
 * Binds the order list screen's views and click handlers to the superclass fields and methods.
 * onCreate makes this instance's OnViewChangedNotifier the current one while init_ registers the
 * activity as a listener and super.onCreate runs. It then restores the previous notifier and sets
 * the layout. Each setContentView overload fires the notifier, so onViewChanged finds every view
 * by id, attaches one forwarding listener per clickable view and then calls initViews. Results for
 * request code 1 are routed to onAddOrderResult.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMOrderListActivity_ extends HMOrderListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listener registered in init_; every setContentView overload fires it, so replacing
   * the content view runs onViewChanged again and rebinds all fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier installs this notifier as the current one and returns the old one, so the
    // static registerOnViewChangedListener call inside init_ attaches to this instance; restoring
    // the old one afterwards leaves the shared slot as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate returns, so every view field bound in
    // onViewChanged is still null while the superclass onCreate runs.
    setContentView(R.layout.hairmanager_orderlistactivity);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView lets findViewById in onViewChanged see the new view
    // hierarchy.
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
    // findViewById returns null for an id the layout lacks; such a field stays null and the checks
    // below skip its listener, but initViews still runs.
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
    // Views used only to receive clicks stay in locals, not fields.
    View view_jkivBack = hasViews.findViewById(R.id.jkivBack);
    View view_jkivStatistics = hasViews.findViewById(R.id.jkivStatistics);
    View view_jkivDate = hasViews.findViewById(R.id.jkivDate);
    View view_jkivAdd = hasViews.findViewById(R.id.jkivAdd);
    if (view_jkivBack != null) {
      view_jkivBack.setOnClickListener(new BackClick(this));
    }
    if (view_jkivStatistics != null) {
      view_jkivStatistics.setOnClickListener(new StatisticsClick(this));
    }
    if (todayText != null) {
      todayText.setOnClickListener(new TodayClick(this));
    }
    if (weekText != null) {
      weekText.setOnClickListener(new ThisWeekClick(this));
    }
    if (monthText != null) {
      monthText.setOnClickListener(new ThisMonthClick(this));
    }
    if (yearText != null) {
      yearText.setOnClickListener(new ThisYearClick(this));
    }
    if (lastWeekText != null) {
      lastWeekText.setOnClickListener(new LastWeekClick(this));
    }
    if (lastMonthText != null) {
      lastMonthText.setOnClickListener(new LastMonthClick(this));
    }
    if (view_jkivDate != null) {
      view_jkivDate.setOnClickListener(new DateRangeClick(this));
    }
    if (view_jkivAdd != null) {
      view_jkivAdd.setOnClickListener(new AddOrderClick(this));
    }
    if (listView != null) {
      listView.setOnItemClickListener(new OrderClick(this));
    }
    // initViews runs last, after every field and listener is bound.
    initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is handled here; any other code is passed to super and nothing more.
    switch (requestCode) {
      case 1:
        onAddOrderResult(resultCode, data);
        break;
    }
  }

  /**
   * Each listener class keeps a reference to the activity and forwards its event to exactly one
   * activity method; this one calls goBack.
   */
  static class BackClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    BackClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.goBack();
    }

  }

  static class AddOrderClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    AddOrderClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.addOrder();
    }

  }

  /**
   * Forwards the adapter position exactly as AdapterView reports it; the clicked view and row id
   * are dropped.
   */
  static class OrderClick
      implements AdapterView.OnItemClickListener {

    final HMOrderListActivity_ activity;

    OrderClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      activity.onOrderClick(position);
    }

  }

  static class StatisticsClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    StatisticsClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.openStatistics();
    }

  }

  /**
   * The six period listeners follow one pattern: today, this week, this month, this year, last
   * week and last month each call their matching select method.
   */
  static class TodayClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    TodayClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectToday();
    }

  }

  static class ThisWeekClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    ThisWeekClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectThisWeek();
    }

  }

  static class ThisMonthClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    ThisMonthClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectThisMonth();
    }

  }

  static class ThisYearClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    ThisYearClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectThisYear();
    }

  }

  static class LastWeekClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    LastWeekClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectLastWeek();
    }

  }

  static class LastMonthClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    LastMonthClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.selectLastMonth();
    }

  }

  /**
   * Opens the date range choice through pickDateRange, bound to the jkivDate view.
   */
  static class DateRangeClick
      implements View.OnClickListener {

    final HMOrderListActivity_ activity;

    DateRangeClick(HMOrderListActivity_ activity) {
      this.activity = activity;
    }

    public void onClick(View view) {
      activity.pickDateRange();
    }

  }

}
