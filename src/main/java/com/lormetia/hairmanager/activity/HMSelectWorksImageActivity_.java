/*
 * Binds HMSelectWorksImageActivity to its layout and extras: init_ reads "Path" and "First", the
 * parent's onCreate then restores any saved state over them, and setContentView triggers
 * onViewChanged, which looks up the views, attaches listeners and calls setupViews. The static
 * notifier is replaced by this instance's notifier while init_ and super.onCreate run, so the
 * listener registration lands on it, and the prior notifier is restored before the layout is set.
 * The finish text and the count text both call confirm, the back image calls cancel, the title
 * layout shows the album list, and album rows call selectAlbum.
 */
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

public final class HMSelectWorksImageActivity_
  extends HMSelectWorksImageActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set only after super.onCreate, so saved paths, initialized and imagePath are already
    // restored when setupViews runs.
    setContentView(R.layout.hairmanager_selectworksimageactivity);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Each overload notifies after the parent has installed the hierarchy, so onViewChanged can
    // find the ids.
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Ids missing from the layout leave null fields; listeners are attached only to views that
    // were found.
    this.backButton = ((JKImageView)hasViews.findViewById(R.id.jkivBack));
    this.switcher = ((JKViewSwitcher)hasViews.findViewById(R.id.jkvsSwitcher));
    this.albumList = ((ListView)hasViews.findViewById(R.id.lvAlbumList));
    this.imageGrid = ((JKGridView)hasViews.findViewById(R.id.jkgvGrid));
    this.titleText = ((TextView)hasViews.findViewById(R.id.tvTitle));
    this.frontTab = ((TextView)hasViews.findViewById(R.id.tvFront));
    this.backTab = ((TextView)hasViews.findViewById(R.id.tvBack));
    this.sideTab = ((TextView)hasViews.findViewById(R.id.tvSide));
    this.groupTab = ((TextView)hasViews.findViewById(R.id.tvGroup));
    this.numText = ((TextView)hasViews.findViewById(R.id.tvNum));
    View titleLayout = hasViews.findViewById(R.id.vlTitle);
    View finishText = hasViews.findViewById(R.id.tvFinish);
    if (this.backButton != null) {
      this.backButton.setOnClickListener(new CancelClick(this));
    }
    if (titleLayout != null) {
      titleLayout.setOnClickListener(new ShowAlbumsClick(this));
    }
    if (finishText != null) {
      finishText.setOnClickListener(new FinishTextClick(this));
    }
    // numText is both the count display and a click target, so tapping the count confirms just
    // like tvFinish.
    if (this.numText != null) {
      this.numText.setOnClickListener(new CountTextClick(this));
    }
    if (this.albumList != null) {
      this.albumList.setOnItemClickListener(new AlbumItemClick(this));
    }
    // setupViews uses the title, grid, album list and tab views, so it must follow the lookups
    // above.
    setupViews();
  }
  
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Without the key the four-slot default stays; with it the caller's array replaces it, and
      // its length sets the number of slots.
      if (extras.containsKey("Path")) {
        this.paths = extras.getStringArray("Path");
      }
      if (extras.containsKey("First")) {
        this.isFirst = extras.getBoolean("First");
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reading extras on a new intent updates paths and isFirst but does not rerun setupViews or
    // updateSelection.
    loadExtras();
  }
  
  static class CancelClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    CancelClick(HMSelectWorksImageActivity_ imageActivity)
    {
      this.activity = imageActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.cancel();
    }
  }
  
  static class ShowAlbumsClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    ShowAlbumsClick(HMSelectWorksImageActivity_ imageActivity)
    {
      this.activity = imageActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.showAlbums();
    }
  }
  
  static class FinishTextClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    FinishTextClick(HMSelectWorksImageActivity_ imageActivity)
    {
      this.activity = imageActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.confirm();
    }
  }
  
  static class CountTextClick
    implements View.OnClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    CountTextClick(HMSelectWorksImageActivity_ imageActivity)
    {
      this.activity = imageActivity;
    }
    
    @Override
    public void onClick(View view)
    {
      this.activity.confirm();
    }
  }
  
  static class AlbumItemClick
    implements AdapterView.OnItemClickListener
  {
    final HMSelectWorksImageActivity_ activity;
    
    AlbumItemClick(HMSelectWorksImageActivity_ imageActivity)
    {
      this.activity = imageActivity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
      // Only the row position is forwarded; selectAlbum uses it as an index into the album list.
      this.activity.selectAlbum(position);
    }
  }
}
