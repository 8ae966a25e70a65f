package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Clean view click listener; forwards to the activity's clearSearch.
 */
class HMHairLibarayActivity_$10
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$10(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.clearSearch();
  }
}
