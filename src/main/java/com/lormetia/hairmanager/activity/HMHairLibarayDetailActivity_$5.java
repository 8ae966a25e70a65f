package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Listener on the tab switcher itself; any click on it calls onTabChanged.
 */
class HMHairLibarayDetailActivity_$5
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$5(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onTabChanged();
  }
}
