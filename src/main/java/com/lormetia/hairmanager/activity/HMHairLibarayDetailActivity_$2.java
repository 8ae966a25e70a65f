package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Network error view click listener; forwards to the activity's onRetryClicked.
 */
class HMHairLibarayDetailActivity_$2
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$2(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRetryClicked();
  }
}
