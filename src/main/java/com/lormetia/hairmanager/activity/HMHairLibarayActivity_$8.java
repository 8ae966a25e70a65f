package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Second filter view click listener; calls openFifter, same as the first.
 */
class HMHairLibarayActivity_$8
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$8(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.openFifter();
  }
}
