package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends first face-test clicks to showAvatarDialog on the held activity.
 */
class HMHairDesignActivity_$2
  implements View.OnClickListener
{
  final HMHairDesignActivity_ activity;
  
  HMHairDesignActivity_$2(HMHairDesignActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.showAvatarDialog();
  }
}
