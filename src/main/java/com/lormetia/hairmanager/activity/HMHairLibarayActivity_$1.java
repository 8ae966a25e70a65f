package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Back view click listener; forwards to the activity's onBackClicked.
 */
class HMHairLibarayActivity_$1
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$1(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackClicked();
  }
}
