/*
 * Handles the server reply to the delete-photo request that DeleteWorkConfirmListener sends. On
 * success it removes the work from the owning MyWorksView's list and refreshes that view's
 * adapter; on error it toasts the parsed message.
 */
package com.lormetia.hairmanager.control;

import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.activity.HMNotFullWorkActivity;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.Map;

class DeletePhotoCallback
  implements HttpResultCallback
{
  final DeleteWorkConfirmListener owner;

  DeletePhotoCallback(DeleteWorkConfirmListener confirmListener)
  {
    this.owner = confirmListener;
  }

  @Override
  public void onSuccess(Map<String, String> headers, String response, byte[] data)
  {
    String err = ResponseParser.parseDeleteWorkResult(response);
    // An empty parse result means success; any other string is the error text shown to the user.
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
    // Unlocking runs on both branches and releases the lock taken in
    // DeleteWorkConfirmListener.onClick.
    this.owner.activity.UnlockScreen();
  }

  @Override
  public void onFailure(int errorCode)
  {
    ToastUtils.showToast("网络异常", 1);
    // A transport failure also unlocks, so the screen is never left locked.
    this.owner.activity.UnlockScreen();
  }
}
