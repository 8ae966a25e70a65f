package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Image view click listener; forwards to the activity's onImageClicked.
 */
class HMHairLibarayDetailActivity_$8
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$8(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onImageClicked();
  }
}
