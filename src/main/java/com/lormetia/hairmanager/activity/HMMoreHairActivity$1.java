package com.lormetia.hairmanager.activity;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the package's hair list and starts the download chain at index 0.
 */
class HMMoreHairActivity$1
  implements HttpResultCallback
{
  final HMMoreHairActivity activity;
  final SafeProgressDialog progressDialog;
  final int packageID;
  
  HMMoreHairActivity$1(HMMoreHairActivity activity, SafeProgressDialog progressDialog, int packageID)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.packageID = packageID;
  }
  
  @Override
  public void onSuccess(Map<String, String> headers, String response, byte[] data)
  {
    ArrayList<HMNetworkHairData> hairs = new ArrayList<>();
    String error = ResponseParser.parseNetworkHairs(response, hairs);
    if (error.equals("") && hairs.isEmpty())
    {
      // With no hairs in the package there is nothing to download, so the dialog is closed.
      this.progressDialog.dismiss();
    }
    else if (error.equals(""))
    {
      // The maximum is the hair count, so progress advances one step per hair.
      this.progressDialog.setMax(hairs.size());
      this.activity.downloadHairFile(0, this.packageID, this.progressDialog, hairs);
    }
    else
    {
      // On a parse error, nothing is downloaded and the dialog is closed before the message is
      // shown.
      this.progressDialog.dismiss();
      ToastUtils.showToast(error, 1);
    }
  }
  
  @Override
  public void onFailure(int code)
  {
    // On a network failure, the chain never starts and the dialog is closed.
    this.progressDialog.dismiss();
    ToastUtils.showToast("网络异常", 1);
  }
}
