package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Hair detail layout click listener; forwards to the activity's onDetailClicked.
 */
class HMHairLibarayDetailActivity_$3
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$3(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onDetailClicked();
  }
}
