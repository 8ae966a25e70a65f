package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends reset-view clicks to onSaveClick on the held activity.
 */
class HMHairChangeTuneActivity_$5
  implements View.OnClickListener
{
  final HMHairChangeTuneActivity_ activity;
  
  HMHairChangeTuneActivity_$5(HMHairChangeTuneActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onSaveClick();
  }
}
