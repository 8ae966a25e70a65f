package com.lormetia.hairmanager.activity;

import android.content.Intent;

import com.dalbeto.algorithm.PictureChoiceListener;

class HMHairDesignActivity$1$1
  implements PictureChoiceListener
{
  final HMHairDesignActivity$1 dialogListener;
  
  HMHairDesignActivity$1$1(HMHairDesignActivity$1 dialogListener)
  {
    this.dialogListener = dialogListener;
  }
  
  /**
   * Clearing pendingScan here stops onResume from starting the scan a second time.
   */
  public void onChosen(String path)
  {
    ((HMHairDesignActivity)this.dialogListener.activity).pendingScan = false;
    // A null path starts nothing, and the design screen stays open.
    if (path != null)
    {
      Intent intent = new Intent(this.dialogListener.activity, HMHairDesignScanActivity_.class);
      intent.putExtra("Test", this.dialogListener.activity.testMode);
      intent.putExtra("Path", path);
      this.dialogListener.activity.StartActivityForResult(intent, 1);
    }
  }
}
