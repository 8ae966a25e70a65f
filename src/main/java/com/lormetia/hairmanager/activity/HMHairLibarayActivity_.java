/*
 * Extends HMHairLibarayActivity so that it binds that class's views and click handlers from the
 * hairmanager_hairlibarayactivity layout. onCreate installs a notifier owned by this activity
 * while init_ registers the activity as its listener. It then runs the base onCreate, restores the
 * previous notifier and sets the layout. Each setContentView overload then fires onViewChanged,
 * which looks up every view field, attaches a small forwarding listener to each clickable view it
 * finds, and calls initViews. Activity results with request code 1 are passed to onSearchResult.
 */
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

public final class HMHairLibarayActivity_
  extends HMHairLibarayActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in init_. Each setContentView overload notifies it after the
   * content is set, so onViewChanged runs every time the content changes, not only at creation.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The swap must surround init_ so that the static registerOnViewChangedListener call registers
    // on this activity's notifier and not on whichever one was current. Restoring the old notifier
    // afterwards leaves the shared slot as it was.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the base onCreate has finished. This call reaches onViewChanged
    // through the setContentView override below, so views are bound after onCreate's setup.
    setContentView(R.layout.hairmanager_hairlibarayactivity);
  }
  
  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifying only after super.setContentView matters because findViewById in onViewChanged can
    // see the views only once the layout is attached.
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
    // Any lookup returns null if the current layout lacks that id. The field is assigned anyway,
    // while the listeners below are attached only when the view is non-null.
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
    // These views are needed only to attach click listeners, so they stay local instead of being
    // kept in fields.
    View newButton = hasViews.findViewById(R.id.rbNew);
    View hotButton = hasViews.findViewById(R.id.rbHot);
    View likeButton = hasViews.findViewById(R.id.rbLike);
    View filterView = hasViews.findViewById(R.id.tvFilter);
    View secondFilterView = hasViews.findViewById(R.id.tvFilter2);
    View searchView = hasViews.findViewById(R.id.jkivSearch);
    View secondDeleteView = hasViews.findViewById(R.id.jkivDelete2);
    View errorNetView = hasViews.findViewById(R.id.jkivErrorNet);
    if (this.backView != null) {
      this.backView.setOnClickListener(new BackClick(this));
    }
    if (newButton != null) {
      // The three buttons forward to onAllClicked, onMineClicked and onFavoriteClicked. Each
      // listener calls exactly one activity method and ignores which view was clicked.
      newButton.setOnClickListener(new AllClick(this));
    }
    if (hotButton != null) {
      hotButton.setOnClickListener(new MineClick(this));
    }
    if (likeButton != null) {
      likeButton.setOnClickListener(new FavoriteClick(this));
    }
    if (filterView != null) {
      filterView.setOnClickListener(new FirstFilterClick(this));
    }
    if (secondFilterView != null) {
      secondFilterView.setOnClickListener(new SecondFilterClick(this));
    }
    if (searchView != null) {
      searchView.setOnClickListener(new SearchClick(this));
    }
    if (this.cleanView != null) {
      this.cleanView.setOnClickListener(new ClearSearchClick(this));
    }
    if (this.deleteView != null) {
      // Both delete views end up in toggleFilter, through FirstDeleteClick here and
      // SecondDeleteClick below, so they behave the same.
      this.deleteView.setOnClickListener(new FirstDeleteClick(this));
    }
    if (secondDeleteView != null) {
      secondDeleteView.setOnClickListener(new SecondDeleteClick(this));
    }
    if (errorNetView != null) {
      errorNetView.setOnClickListener(new RetryClick(this));
    }
    // initViews runs last, after every field is assigned and every listener attached, so it can
    // rely on the bound views. It runs again each time content is set.
    initViews();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // The base handler runs first. Only request code 1 is sent on, with the result code and intent
    // passed unchanged to onSearchResult; any other code is ignored here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 1: 
      onSearchResult(resultCode, data);
      break;
    default: 
      break;
    }
  }
  
  /**
   * Every nested listener in this class is static and keeps the activity in a final field. Each
   * forwards a click to a single activity method.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    BackClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onBackClicked();
    }
  }
  
  static class SecondDeleteClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    SecondDeleteClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.toggleFilter();
    }
  }
  
  static class RetryClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    RetryClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onRetryClicked();
    }
  }
  
  static class AllClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    AllClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onAllClicked();
    }
  }
  
  static class MineClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    MineClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onMineClicked();
    }
  }
  
  static class FavoriteClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    FavoriteClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.onFavoriteClicked();
    }
  }
  
  /**
   * First filter view click listener; calls openFifter, as SecondFilterClick and SearchClick do.
   */
  static class FirstFilterClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    FirstFilterClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.openFifter();
    }
  }
  
  static class SecondFilterClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    SecondFilterClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.openFifter();
    }
  }
  
  static class SearchClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    SearchClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.openFifter();
    }
  }
  
  static class ClearSearchClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    ClearSearchClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.clearSearch();
    }
  }
  
  static class FirstDeleteClick
    implements View.OnClickListener
  {
    final HMHairLibarayActivity_ activity;
    
    FirstDeleteClick(HMHairLibarayActivity_ activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.toggleFilter();
    }
  }
}
