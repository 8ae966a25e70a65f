package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalbeto.control.JKGridView;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKViewSwitcher;
import com.lormetia.hairmanager.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and listeners into HMSelectWorksImageActivity and reads its "Path" and "First"
 * extras.
 */
public final class HMSelectWorksImageActivity_
  extends HMSelectWorksImageActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // This notifier is made current while init_ and super.onCreate run, so this activity registers
    // on it; the previous notifier is restored afterwards.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
    // Set after super.onCreate so setupViews sees restored paths and the Init flag.
    setContentView(R.layout.hairmanager_selectworksimageactivity);
  }
  
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before the base onCreate, so a saved bundle read there overrides "Path".
    loadExtras();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.backButton = ((JKImageView)paramHasViews.findViewById(R.id.jkivBack));
    this.switcher = ((JKViewSwitcher)paramHasViews.findViewById(R.id.jkvsSwitcher));
    this.albumList = ((ListView)paramHasViews.findViewById(R.id.lvAlbumList));
    this.imageGrid = ((JKGridView)paramHasViews.findViewById(R.id.jkgvGrid));
    this.titleText = ((TextView)paramHasViews.findViewById(R.id.tvTitle));
    this.frontTab = ((TextView)paramHasViews.findViewById(R.id.tvFront));
    this.backTab = ((TextView)paramHasViews.findViewById(R.id.tvBack));
    this.sideTab = ((TextView)paramHasViews.findViewById(R.id.tvSide));
    this.groupTab = ((TextView)paramHasViews.findViewById(R.id.tvGroup));
    this.numText = ((TextView)paramHasViews.findViewById(R.id.tvNum));
    // The title view opens the album list; tvFinish and tvNum both confirm the selection.
    View localView1 = paramHasViews.findViewById(R.id.vlTitle);
    View localView2 = paramHasViews.findViewById(R.id.tvFinish);
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new CancelClick(this));
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new ShowAlbumsClick(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new FinishTextClick(this));
    }
    if (this.numText != null) {
      this.numText.setOnClickListener(new CountTextClick(this));
    }
    if (this.albumList != null) {
      // The clicked row position goes straight to selectAlbum as the album index.
      this.albumList.setOnItemClickListener(new AlbumItemClick(this));
    }
    setupViews();
  }
  
  private void loadExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("Path")) {
        // Without the key, the four-slot default array stays in place.
        this.paths = localBundle.getStringArray("Path");
      }
      if (localBundle.containsKey("First")) {
        this.isFirst = localBundle.getBoolean("First");
      }
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    loadExtras();
  }
  
  /**
   * Click listener for the back image; every click goes to cancel.
   */
  static class CancelClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    CancelClick(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
    {
      this.activity = paramHMSelectWorksImageActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.cancel();
    }
  }
  
  /**
   * Click listener for the title; every click goes to showAlbums.
   */
  static class ShowAlbumsClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    ShowAlbumsClick(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
    {
      this.activity = paramHMSelectWorksImageActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.showAlbums();
    }
  }
  
  /**
   * Click listener for the finish text; every click goes to confirm.
   */
  static class FinishTextClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    FinishTextClick(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
    {
      this.activity = paramHMSelectWorksImageActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.confirm();
    }
  }
  
  /**
   * Click listener for the count text; it confirms just like the finish text.
   */
  static class CountTextClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    CountTextClick(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
    {
      this.activity = paramHMSelectWorksImageActivity_;
    }
    
    @Override
    public void onClick(View paramView)
    {
      this.activity.confirm();
    }
  }
  
  /**
   * Item listener for the album list; it passes only the row position to selectAlbum.
   */
  static class AlbumItemClick
    implements AdapterView.OnItemClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    AlbumItemClick(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
    {
      this.activity = paramHMSelectWorksImageActivity_;
    }
    
    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
      this.activity.selectAlbum(paramInt);
    }
  }
}
