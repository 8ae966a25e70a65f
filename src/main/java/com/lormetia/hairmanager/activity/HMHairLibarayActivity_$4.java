package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Listener on the rbNew view; forwards to the activity's onAllClicked.
 */
class HMHairLibarayActivity_$4
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$4(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onAllClicked();
  }
}
