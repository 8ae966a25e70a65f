package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the cancel text; every click goes to close.
 */
class HMSendCardDialog_$1
  implements View.OnClickListener
{
  final HMSendCardDialog_ dialog;
  
  HMSendCardDialog_$1(HMSendCardDialog_ paramHMSendCardDialog_)
  {
    this.dialog = paramHMSendCardDialog_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.close();
  }
}
