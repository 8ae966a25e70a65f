/*
 * Runs when the user confirms MyWorksView's delete dialog. It locks the screen, then sends one of
 * two requests whose callback later removes the work and unlocks the screen.
 */
package com.lormetia.hairmanager.control;

import android.content.DialogInterface;

import com.dalbeto.activity.JKBaseActivity;
import com.lormetia.hairmanager.bean.HMWorksHairData;
import com.lormetia.hairmanager.network.HairApi;

class DeleteWorkConfirmListener
  implements DialogInterface.OnClickListener
{
  final MyWorksView owner;
  final JKBaseActivity activity;
  final HMWorksHairData work;

  DeleteWorkConfirmListener(MyWorksView worksView, JKBaseActivity hostActivity, HMWorksHairData workData)
  {
    this.owner = worksView;
    this.activity = hostActivity;
    this.work = workData;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.LockScreen("正在删除...");
    // A deleteMode of 0 calls setPhotoStar with false through PhotoStarCallback; any other value,
    // including the default 1, calls deleteUserPhoto through DeletePhotoCallback.
    if (this.owner.deleteMode == 0)
    {
    	HairApi.setPhotoStar(new PhotoStarCallback(this), this.work.PhotoID, false);
    	return;
    }
    HairApi.deleteUserPhoto(new DeletePhotoCallback(this), this.work.sid);
  }
}
