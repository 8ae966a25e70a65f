package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Forwards a click on the network error view to onRefreshClick.
 */
class HMMessageActivity_$2
  implements View.OnClickListener
{
  final HMMessageActivity_ activity;
  
  HMMessageActivity_$2(HMMessageActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    this.activity.onRefreshClick();
  }
}
