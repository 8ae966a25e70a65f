package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends back-view clicks to onBackClick on the held activity.
 */
class HMHairChangeTuneActivity_$1
  implements View.OnClickListener
{
  final HMHairChangeTuneActivity_ activity;
  
  HMHairChangeTuneActivity_$1(HMHairChangeTuneActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
