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

/**
 * Wires the layout's views and click handlers into HMSelectProductActivity and fills index from
 * the launching intent before the base onCreate runs.
 */
public final class HMSelectProductActivity_
  extends HMSelectProductActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This notifier is made current while init_ and super.onCreate run, so this activity registers
    // on it; the previous notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Set after super.onCreate so onViewChanged, and with it setupViews, runs only once views
    // exist.
    setContentView(R.layout.hairmanager_selectproductactivity);
  }
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadPrices();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every content change re-runs onViewChanged, which re-binds views and calls setupViews again.
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // A view missing from the layout stays null and gets no listener, but setupViews still runs.
    this.backImage = ((JKImageView)paramHasViews.findViewById(R.id.jkivBack));
    this.expandableList = ((HMExpandableListView)paramHasViews.findViewById(R.id.jkelvList));
    this.statusSwitcher = ((JKViewSwitcher)paramHasViews.findViewById(R.id.jkvsStatus));
    View localView1 = paramHasViews.findViewById(R.id.jkivErrorNet);
    View localView2 = paramHasViews.findViewById(R.id.jkivHelp);
    View localView3 = paramHasViews.findViewById(R.id.jkivAdd);
    if (this.backImage != null) {
      this.backImage.setOnClickListener(new BackClick(this));
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new RefreshClick(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new HelpClick(this));
    }
    if (localView3 != null) {
      localView3.setOnClickListener(new AddClick(this));
    }
    setupViews();
  }
  
  private void loadPrices()
  {
    // index changes only when "Index" is present; otherwise it keeps its current value.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Index")) {
        this.index = localBundle.getInt("Index");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reading keeps index in step with a replaced intent.
    loadPrices();
  }
  
  @Override
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only request code 1 is routed; other codes reach only the base class.
    switch (paramInt1)
    {
    case 1: 
      onAddGroupResult(paramInt2, paramIntent);
    }
  }
  
  /**
   * Click listener for the back image; every click goes to onBackClick.
   */
  static class BackClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    BackClick(HMSelectProductActivity_ paramHMSelectProductActivity_)
    {
      this.activity = paramHMSelectProductActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.onBackClick();
    }
  }
  
  /**
   * Click listener for the network error image; every click goes to onRefreshClick.
   */
  static class RefreshClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    RefreshClick(HMSelectProductActivity_ paramHMSelectProductActivity_)
    {
      this.activity = paramHMSelectProductActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.onRefreshClick();
    }
  }
  
  /**
   * Click listener for the help image; every click goes to onHelpClick.
   */
  static class HelpClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    HelpClick(HMSelectProductActivity_ paramHMSelectProductActivity_)
    {
      this.activity = paramHMSelectProductActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.onHelpClick();
    }
  }
  
  /**
   * Click listener for the add image; every click goes to onAddClick.
   */
  static class AddClick
    implements View.OnClickListener
  {
    final HMSelectProductActivity_ activity;
    
    AddClick(HMSelectProductActivity_ paramHMSelectProductActivity_)
    {
      this.activity = paramHMSelectProductActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.onAddClick();
    }
  }
}
