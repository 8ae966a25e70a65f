package com.lormetia.hairmanager.activity;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpDownloader;
import com.lormetia.hairmanager.bean.HMNetworkHairData;

import java.util.ArrayList;

/**
 * Handles the thumbnail download of one hair. Status 1 means it finished, 0 is ignored, and any
 * other value ends the whole chain.
 */
class HMMoreHairActivity$2
  implements DownloadCallback
{
  final HMMoreHairActivity activity;
  final ArrayList<HMNetworkHairData> list;
  final int index;
  final int packageID;
  final SafeProgressDialog progressDialog;
  
  HMMoreHairActivity$2(HMMoreHairActivity activity, ArrayList<HMNetworkHairData> list, int index, int packageID, SafeProgressDialog progressDialog)
  {
    this.activity = activity;
    this.list = list;
    this.index = index;
    this.packageID = packageID;
    this.progressDialog = progressDialog;
  }
  
  @Override
  public void onProgress(int current, int total) {}
  
  @Override
  public void onStatus(int status)
  {
    switch (status)
    {
    case 0: 
      break;
    case 1: 
      // thumbnail is stored, now fetch the hair image itself
      HttpDownloader downloader = new HttpDownloader();
      downloader.setUrl(this.list.get(this.index).png);
      // This path must match the hair path that HMMoreHairActivity$2$1 writes to the database.
      downloader.download(new HMMoreHairActivity$2$1(this), JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(this.list.get(this.index).png), false);
      break;
    default: 
      // Failing here stops the chain. Earlier files stay on disk, and nothing is written to the
      // database.
      ToastUtils.showToast("网络异常", 1);
      this.progressDialog.dismiss();
    }
  }
}
