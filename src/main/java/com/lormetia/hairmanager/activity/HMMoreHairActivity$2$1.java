package com.lormetia.hairmanager.activity;

import android.database.sqlite.SQLiteDatabase;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.control.ToastUtils;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.database.DyeColorDatabase;

/**
 * Handles the image download of one hair. It either moves on to the next hair or, after the last
 * one, writes the whole package to the database.
 */
class HMMoreHairActivity$2$1
  implements DownloadCallback
{
  final HMMoreHairActivity$2 parent;
  
  HMMoreHairActivity$2$1(HMMoreHairActivity$2 parent)
  {
    this.parent = parent;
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
      // after the last hair of the package, store all hairs and the package itself
      if (this.parent.index == this.parent.list.size() - 1)
      {
        // Rows are written only once every file of the package has downloaded, so a chain that
        // fails midway leaves no rows.
        SQLiteDatabase database = new DyeColorDatabase(this.parent.activity, null).getWritableDatabase();
        HMHairDaoSession daoSession = new HMHairDaoMaster(database).newSession();
        for (int i = 0; i < this.parent.list.size(); i++)
        {
          HMNetworkHairData networkHair = this.parent.list.get(i);
          HMHairData hairData = new HMHairData();
          hairData.setDemo(JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(networkHair.thumb));
          hairData.setHair(JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(networkHair.png));
          hairData.setDis2eyes(networkHair.bSize);
          hairData.setDisleft(networkHair.wSize);
          hairData.setDistop(networkHair.hSize);
          hairData.setPkgid(this.parent.packageID);
          daoSession.getHairDataDao().insert(hairData);
        }
        // Only the first shown entry with this ID is stored; if none matches, no package row is
        // written.
        for (int j = 0; j < this.parent.activity.hairPackages.size(); j++) {
          HMHairPackageData packageData = this.parent.activity.hairPackages.get(j);
          if (packageData.getID().intValue() == this.parent.packageID)
          {
            daoSession.getHairPackageDataDao().insert(packageData);
            break;
          }
        }
        database.close();
        // This must run after the package insert, because it removes the package from
        // hairPackages.
        this.parent.activity.onDownloadComplete(this.parent.packageID);
        this.parent.progressDialog.dismiss();
      }
      else
      {
        // Each hair is started from the previous hair's callback, so hairs download strictly one
        // at a time.
        this.parent.activity.downloadHairFile(this.parent.index + 1, this.parent.packageID, this.parent.progressDialog, this.parent.list);
      }
      break;
    default: 
      ToastUtils.showToast("网络异常", 1);
      this.parent.progressDialog.dismiss();
    }
  }
}
