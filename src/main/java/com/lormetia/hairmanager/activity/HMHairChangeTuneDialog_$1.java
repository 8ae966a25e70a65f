package com.lormetia.hairmanager.activity;

import android.view.View;

/**
 * Taps on the dialog layout close it through onCloseClick.
 */
class HMHairChangeTuneDialog_$1
  implements View.OnClickListener
{
  final HMHairChangeTuneDialog_ dialog;
  
  HMHairChangeTuneDialog_$1(HMHairChangeTuneDialog_ dialog)
  {
    this.dialog = dialog;
  }
  
  public void onClick(View view)
  {
    this.dialog.onCloseClick();
  }
}
