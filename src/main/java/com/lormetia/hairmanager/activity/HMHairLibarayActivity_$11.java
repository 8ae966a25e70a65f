package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * First delete view click listener; calls toggleFilter, like the second.
 */
class HMHairLibarayActivity_$11
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$11(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleFilter();
  }
}
