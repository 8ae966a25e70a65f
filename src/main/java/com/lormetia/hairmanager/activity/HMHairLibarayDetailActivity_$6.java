package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Comment close view click listener; forwards to the activity's onCommentCloseClicked.
 */
class HMHairLibarayDetailActivity_$6
  implements View.OnClickListener
{
  final HMHairLibarayDetailActivity_ activity;
  
  HMHairLibarayDetailActivity_$6(HMHairLibarayDetailActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onCommentCloseClicked();
  }
}
