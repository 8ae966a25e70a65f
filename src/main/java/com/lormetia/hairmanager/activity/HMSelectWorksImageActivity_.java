package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
      this.backButton.setOnClickListener(new HMSelectWorksImageActivity_$1(this));
    }
    if (localView1 != null) {
      localView1.setOnClickListener(new HMSelectWorksImageActivity_$2(this));
    }
    if (localView2 != null) {
      localView2.setOnClickListener(new HMSelectWorksImageActivity_$3(this));
    }
    if (this.numText != null) {
      this.numText.setOnClickListener(new HMSelectWorksImageActivity_$4(this));
    }
    if (this.albumList != null) {
      // The clicked row position goes straight to selectAlbum as the album index.
      this.albumList.setOnItemClickListener(new HMSelectWorksImageActivity_$5(this));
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
}
