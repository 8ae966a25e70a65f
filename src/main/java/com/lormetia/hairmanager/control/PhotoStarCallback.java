/*
 * Handles the server reply to the setPhotoStar request that is sent when deleteMode is 0. It
 * parses with parseFavoriteWorkResult. Success removes the work from the MyWorksView list and
 * refreshes the adapter.
 */
package com.lormetia.hairmanager.control;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.activity.HMNotFullWorkActivity;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

class PhotoStarCallback
  implements HttpResultCallback
{
  final DeleteWorkConfirmListener owner;

  PhotoStarCallback(DeleteWorkConfirmListener confirmListener)
  {
    this.owner = confirmListener;
  }

  @Override
  public void onSuccess(Map<String, String> headers, String response, byte[] data)
  {
    String err = ResponseParser.parseFavoriteWorkResult(response);
    // An empty string means success; any other text is the error message that gets toasted.
    if (err.equals(""))
    {
      if ((this.owner.activity instanceof HMNotFullWorkActivity))
        ((HMNotFullWorkActivity)this.owner.activity).markDataChanged();
      this.owner.owner.works.remove(this.owner.work);
      this.owner.owner.adapter.notifyDataSetChanged();
    }
    else
    {
      ToastUtils.showToast(err, 1);
    }
    // Both outcomes unlock the screen locked by DeleteWorkConfirmListener.
    this.owner.activity.UnlockScreen();
  }

  @Override
  public void onFailure(int errorCode)
  {
    ToastUtils.showToast("网络异常", 1);
    // A network failure unlocks as well, leaving the list unchanged.
    this.owner.activity.UnlockScreen();
  }
}
