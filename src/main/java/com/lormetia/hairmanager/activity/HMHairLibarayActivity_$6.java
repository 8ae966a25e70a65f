package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Listener on the rbLike view; forwards to the activity's onFavoriteClicked.
 */
class HMHairLibarayActivity_$6
  implements View.OnClickListener
{
  final HMHairLibarayActivity_ activity;
  
  HMHairLibarayActivity_$6(HMHairLibarayActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onFavoriteClicked();
  }
}
