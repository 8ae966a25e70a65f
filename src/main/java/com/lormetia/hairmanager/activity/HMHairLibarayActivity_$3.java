package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Network error view click listener; forwards to the activity's onRetryClicked.
 */
class HMHairLibarayActivity_$3
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$3(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRetryClicked();
  }
}
