package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Click listener for the use text; every click goes to useCard.
 */
class HMSendCardDialog_$2
  implements View.OnClickListener
{
  final HMSendCardDialog_ dialog;
  
  HMSendCardDialog_$2(HMSendCardDialog_ paramHMSendCardDialog_)
  {
    this.dialog = paramHMSendCardDialog_;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.dialog.useCard();
  }
}
