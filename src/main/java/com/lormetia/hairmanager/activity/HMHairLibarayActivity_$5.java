package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Listener on the rbHot view; forwards to the activity's onMineClicked.
 */
class HMHairLibarayActivity_$5
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$5(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onMineClicked();
  }
}
