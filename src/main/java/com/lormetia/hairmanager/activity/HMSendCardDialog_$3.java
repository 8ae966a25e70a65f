package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the share text; every click goes to shareCard.
 */
class HMSendCardDialog_$3
  implements View.OnClickListener
{
  final HMSendCardDialog_ dialog;
  
  HMSendCardDialog_$3(HMSendCardDialog_ paramHMSendCardDialog_)
  {
    this.dialog = paramHMSendCardDialog_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.shareCard();
  }
}
