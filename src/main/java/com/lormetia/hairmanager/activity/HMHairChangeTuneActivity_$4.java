package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends share-view clicks to showSaveMenu on the held activity.
 */
class HMHairChangeTuneActivity_$4
  implements View.OnClickListener
{
  final HMHairChangeTuneActivity_ activity;
  
  HMHairChangeTuneActivity_$4(HMHairChangeTuneActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.showSaveMenu();
  }
}
