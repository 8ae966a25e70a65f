package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends first image clicks to showAvatarDialog on the held activity.
 */
class HMHairDesignActivity_$3
  implements View.OnClickListener
{
  final HMHairDesignActivity_ activity;
  
  HMHairDesignActivity_$3(HMHairDesignActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.showAvatarDialog();
  }
}
