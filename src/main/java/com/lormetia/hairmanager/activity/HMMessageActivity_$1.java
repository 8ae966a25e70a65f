package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards a click on the back image to onBackClick.
 */
class HMMessageActivity_$1
  implements View.OnClickListener
{
  final HMMessageActivity_ activity;
  
  HMMessageActivity_$1(HMMessageActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onBackClick();
  }
}
