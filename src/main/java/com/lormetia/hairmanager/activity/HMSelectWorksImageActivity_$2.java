package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the title; every click goes to showAlbums.
 */
class HMSelectWorksImageActivity_$2
  implements View.OnClickListener
{
  final HMSelectWorksImageActivity_ activity;
  
  HMSelectWorksImageActivity_$2(HMSelectWorksImageActivity_ paramHMSelectWorksImageActivity_)
  {
    this.activity = paramHMSelectWorksImageActivity_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.activity.showAlbums();
  }
}
