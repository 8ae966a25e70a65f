package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back view click listener; forwards to onBackClicked, which finishes the activity.
 */
class HMHairManagerActivity_$1
  implements View.OnClickListener
{
  final HMHairManagerActivity_ activity;
  
  HMHairManagerActivity_$1(HMHairManagerActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
