package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKPullToRefresh;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.control.HMRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the layout's views and click handlers, then hands off to the base class
 * through initViews.
 */
public final class HMHairLibarayActivity_
  extends HMHairLibarayActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * One notifier per instance; only listeners registered while it is the current notifier hear
   * view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // Install this instance's notifier so init_ registers on it, and restore the previous one
    // after super.onCreate so other instances are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the restore; setContentView fires onViewChanged, which binds the views.
    setContentView(R.layout.hairmanager_hairlibarayactivity);
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  /**
   * Every setContentView overload notifies, so fields are rebound whenever the content view is
   * replaced.
   */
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
    this.refreshList = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList));
    this.refreshListSecond = ((HMRefreshListView)hasViews.findViewById(R.id.hmrlvList2));
    this.backView = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.cleanView = ((JKImageView)hasViews.findViewById(R.id.jkivClean));
    this.deleteView = ((JKImageView)hasViews.findViewById(R.id.jkivDelete1));
    this.pullToRefresh = ((JKPullToRefresh)hasViews.findViewById(R.id.jkptrRefresh));
    this.markGridView = ((JKGridView)hasViews.findViewById(R.id.jkgvMark));
    this.fifterLayout = ((LinearLayout)hasViews.findViewById(R.id.vlFifter));
    this.switcherView = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsSwitcher));
    this.statusSwitcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsStatus));
    View newButton = hasViews.findViewById(R.id.rbNew);
    View hotButton = hasViews.findViewById(R.id.rbHot);
    View likeButton = hasViews.findViewById(R.id.rbLike);
    View filterView = hasViews.findViewById(R.id.tvFilter);
    View secondFilterView = hasViews.findViewById(R.id.tvFilter2);
    View searchView = hasViews.findViewById(R.id.jkivSearch);
    View secondDeleteView = hasViews.findViewById(R.id.jkivDelete2);
    View errorNetView = hasViews.findViewById(R.id.jkivErrorNet);
    // A layout without a given id leaves that field null and its listener unset.
    if (this.backView != null) {
      this.backView.setOnClickListener(new HMHairLibarayActivity_$1(this));
    }
    if (newButton != null) {
      newButton.setOnClickListener(new HMHairLibarayActivity_$4(this));
    }
    if (hotButton != null) {
      hotButton.setOnClickListener(new HMHairLibarayActivity_$5(this));
    }
    if (likeButton != null) {
      likeButton.setOnClickListener(new HMHairLibarayActivity_$6(this));
    }
    if (filterView != null) {
      filterView.setOnClickListener(new HMHairLibarayActivity_$7(this));
    }
    if (secondFilterView != null) {
      secondFilterView.setOnClickListener(new HMHairLibarayActivity_$8(this));
    }
    if (searchView != null) {
      searchView.setOnClickListener(new HMHairLibarayActivity_$9(this));
    }
    if (this.cleanView != null) {
      this.cleanView.setOnClickListener(new HMHairLibarayActivity_$10(this));
    }
    if (this.deleteView != null) {
      this.deleteView.setOnClickListener(new HMHairLibarayActivity_$11(this));
    }
    if (secondDeleteView != null) {
      secondDeleteView.setOnClickListener(new HMHairLibarayActivity_$2(this));
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new HMHairLibarayActivity_$3(this));
    }
    // Called last, so initViews sees every field bound.
    initViews();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is handled; other results are ignored after the base class sees them.
    switch (requestCode)
    {
    case 1: 
      onSearchResult(resultCode, data);
      break;
    default: 
      break;
    }
  }
}
