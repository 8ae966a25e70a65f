package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * First filter view click listener; calls openFifter, as $8 and $9 do.
 */
class HMHairLibarayActivity_$7
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$7(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.openFifter();
  }
}
