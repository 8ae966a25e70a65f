package com.lormetia.hairmanager.activity;

import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.bean.HMNetworkHairPackageData;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the server's package list requested by loadPackages.
 */
class HMMoreHairActivity$3
  implements HttpResultCallback
{
  final HMMoreHairActivity activity;
  
  HMMoreHairActivity$3(HMMoreHairActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(Map<String, String> headers, String response, byte[] data)
  {
    ArrayList<HMNetworkHairPackageData> packages = new ArrayList<>();
    String error = ResponseParser.parseNetworkHairPackages(response, packages);
    if (error.equals(""))
    {
      // Contents are replaced only on success. The shown list changes only when showNetwork runs
      // next.
      this.activity.networkPackages.clear();
      this.activity.networkPackages.addAll(packages);
    }
    else
    {
      ToastUtils.showToast(error, 1);
    }
    // Unlocked on both branches, so the screen lock taken by loadPackages is always released.
    this.activity.UnlockScreen();
  }
  
  @Override
  public void onFailure(int code)
  {
    this.activity.UnlockScreen();
    ToastUtils.showToast("网络异常", 1);
  }
}
