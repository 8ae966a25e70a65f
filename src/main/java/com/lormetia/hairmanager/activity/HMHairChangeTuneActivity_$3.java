package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends adjust-text clicks to toggleAdjust on the held activity.
 */
class HMHairChangeTuneActivity_$3
  implements View.OnClickListener
{
  final HMHairChangeTuneActivity_ activity;
  
  HMHairChangeTuneActivity_$3(HMHairChangeTuneActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.toggleAdjust();
  }
}
