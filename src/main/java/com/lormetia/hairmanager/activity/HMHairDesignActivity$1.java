package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;

import com.dalbeto.algorithm.JKFile;

class HMHairDesignActivity$1
  implements DialogInterface.OnClickListener
{
  final HMHairDesignActivity activity;
  
  HMHairDesignActivity$1(HMHairDesignActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * The flag is set before choosing so a recreated activity still picks up the choice. Item 0
   * gives mode 1 and item 1 gives mode 0.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    ((HMHairDesignActivity)this.activity).pendingScan = true;
    // the dialog item index is inverted into the picture source mode
    JKFile.ChoicePicture( 1 - which, new HMHairDesignActivity$1$1(this));
  }
}
