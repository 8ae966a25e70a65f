package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Second delete view click listener; calls toggleFilter, same as the first.
 */
class HMHairLibarayActivity_$2
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$2(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.toggleFilter();
  }
}
