package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends back-view clicks to onBackClick on the held activity.
 */
class HMHairDesignActivity_$1
  implements View.OnClickListener
{
  final HMHairDesignActivity_ activity;
  
  HMHairDesignActivity_$1(HMHairDesignActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
