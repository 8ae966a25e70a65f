/*
 * Extends HMHairManagerActivity so that it fills in that class's Type extra, views and back-click
 * handler. init_ registers this activity on its own notifier and reads Type before the base
 * onCreate runs. Setting the layout then triggers onViewChanged, which assigns title and grid,
 * wires the back view, and calls loadSorts.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HMHairManagerActivity_
  extends HMHairManagerActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.hairmanager_hairmanageractivity);
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Type is read here, before super.onCreate and before the layout is set, so loadSorts already
    // has it when the views are bound.
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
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
    this.title = ((TextView)hasViews.findViewById(R.id.tvTitle));
    this.grid = ((JKGridView)hasViews.findViewById(R.id.jkgvGrid));
    View backView = hasViews.findViewById(R.id.jkivBack);
    if (backView != null) {
      backView.setOnClickListener(new BackClick(this));
    }
    loadSorts();
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // The new intent's Type replaces the field, but loadSorts is not rerun here, so the grid keeps
    // its old list until content is set again.
    loadExtras();
  }
  
  private void loadExtras()
  {
    // Without extras, or without a Type key, type keeps its earlier value.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("Type")) {
        this.type = extras.getString("Type");
      }
    }
  }
  
  static class BackClick
    implements View.OnClickListener
  {
    final HMHairManagerActivity_ activity;
    
    BackClick(HMHairManagerActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onBackClicked();
    }
  }
}
