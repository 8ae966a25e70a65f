package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends second face-test clicks to onSelectClick on the held activity.
 */
class HMHairDesignActivity_$4
  implements View.OnClickListener
{
  final HMHairDesignActivity_ activity;
  
  HMHairDesignActivity_$4(HMHairDesignActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onSelectClick();
  }
}
