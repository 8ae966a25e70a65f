package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Handles the choice made in the save-method dialog.
 */
class HMColorResultActivity$1
  implements DialogInterface.OnClickListener
{
  final HMColorResultActivity activity;
  
  HMColorResultActivity$1(HMColorResultActivity paramHMColorResultActivity)
  {
    this.activity = paramHMColorResultActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // Index 0 matches the first option string, a new customer record. Any other index opens the
    // existing-customer screen.
    if (paramInt == 0)
    {
      Intent localIntent2 = new Intent(this.activity, HMAddCustomActivity_.class);
      localIntent2.putExtra("ColorResult", this.activity.seasonText.getText());
      // Both paths send the season type as "ColorResult" with "SaveResult" set to true.
      localIntent2.putExtra("SaveResult", true);
      this.activity.StartActivity(localIntent2);
      return;
    }
    Intent localIntent1 = new Intent(this.activity, HMCustomManagerActivity_.class);
    localIntent1.putExtra("ColorResult", this.activity.seasonText.getText());
    localIntent1.putExtra("SaveResult", true);
    this.activity.StartActivity(localIntent1);
  }
}
