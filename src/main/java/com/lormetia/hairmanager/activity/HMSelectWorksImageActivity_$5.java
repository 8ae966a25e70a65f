package com.lormetia.hairmanager.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item listener for the album list; it passes only the row position to selectAlbum.
 */
class HMSelectWorksImageActivity_$5
  implements AdapterView.OnItemClickListener
{
  final HMSelectWorksImageActivity_ activity;
  
  HMSelectWorksImageActivity_$5(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
  {
    this.activity = paramHMSelectWorksImageActivity_;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    this.activity.selectAlbum(paramInt);
  }
}
