package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends background-text clicks to toggleBg on the held activity.
 */
class HMHairChangeTuneActivity_$2
  implements View.OnClickListener
{
  final HMHairChangeTuneActivity_ activity;
  
  HMHairChangeTuneActivity_$2(HMHairChangeTuneActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.toggleBg();
  }
}
