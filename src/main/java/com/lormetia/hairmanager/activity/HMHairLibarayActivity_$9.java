package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Search view click listener; calls openFifter, shared with both filter views.
 */
class HMHairLibarayActivity_$9
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$9(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.openFifter();
  }
}
