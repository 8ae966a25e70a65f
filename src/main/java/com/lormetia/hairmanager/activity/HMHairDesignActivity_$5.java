package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Sends second view clicks to onSelectClick on the held activity.
 */
class HMHairDesignActivity_$5
  implements View.OnClickListener
{
  final HMHairDesignActivity_ activity;
  
  HMHairDesignActivity_$5(HMHairDesignActivity_ activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onSelectClick();
  }
}
