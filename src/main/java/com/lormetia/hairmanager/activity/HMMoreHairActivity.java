package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpDownloader;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairPackageAdapter;
import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.bean.HMNetworkHairPackageData;
import com.lormetia.hairmanager.control.HMNormalListView;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.network.HairApi;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

/**
 * Lists hair packages, either those stored in the local database or those offered by the server,
 * and downloads a chosen package's hair images into the database.
 */
@EActivity(R.layout.hairmanager_morehairactivity)
public class HMMoreHairActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  ArrayList<HMHairPackageData> hairPackages;
  @ViewById(R.id.hmnlvList)
  HMNormalListView listView;
  private HairPackageAdapter adapter;
  ArrayList<HMNetworkHairPackageData> networkPackages = new ArrayList<>();
  private HMHairDaoSession daoSession;
  private SQLiteDatabase database;
  private final int pageType = 1;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!JKDebug.CheckStatus(this)) {
      return;
    }
  }
  
  @Override
  protected void onDestroy()
  {
    if (this.database != null) {
      this.database.close();
    }
    super.onDestroy();
  }
  
  @AfterViews
  void initData()
  {
    this.database = new DyeColorDatabase(this, null).getWritableDatabase();
    HMHairDaoMaster daoMaster = new HMHairDaoMaster(this.database);
    this.daoSession = daoMaster.newSession();
    // This list object is handed to the adapter. Later it is cleared and refilled in place, never
    // reassigned.
    this.hairPackages = ((ArrayList)this.daoSession.getHairPackageDataDao().loadAll());
    this.adapter = new HairPackageAdapter(this, this.hairPackages, 0);
    this.listView.setAdapter(this.adapter);
    loadPackages();
  }
  
  /**
   * Shows the locally stored packages, reloaded from the database on each call.
   */
  @Click({2131690285})
  void showLocal()
  {
    this.hairPackages.clear();
    this.hairPackages.addAll(this.daoSession.getHairPackageDataDao().loadAll());
    this.adapter.setMode(0);
  }
  
  /**
   * Shows the server packages fetched by loadPackages, mapping UpdateName to the description and
   * UpdateThumb to the thumbnail.
   */
  @Click({2131690286})
  void showNetwork()
  {
    this.hairPackages.clear();
    for (int i = 0; i < this.networkPackages.size(); i++)
    {
      HMHairPackageData packageData = new HMHairPackageData();
      packageData.setID(this.networkPackages.get(i).ID);
      packageData.setDesc(this.networkPackages.get(i).UpdateName);
      packageData.setThumb(this.networkPackages.get(i).UpdateThumb);
      this.hairPackages.add(packageData);
    }
    this.adapter.setMode(1);
  }
  
  @Override
  public void finish()
  {
    Finish();
  }
  
  /**
   * Fetches the package's hair list, then downloads each hair one after another. The dialog's
   * progress counts hairs, not bytes.
   */
  public void downloadPackage(int packageID)
  {
    SafeProgressDialog progressDialog = new SafeProgressDialog(this);
    progressDialog.setMessage("正在下载发型包...");
    progressDialog.setProgressStyle(1);
    progressDialog.setProgress(0);
    progressDialog.show();
    
    HairApi.getHairPackageInfo(new HMMoreHairActivity$1(this, progressDialog, packageID), packageID);
  }
  
  @OnActivityResult(1)
  void handleDownloadResult(int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK. If the ID extra is missing, -1 is passed as the package ID.
    if (resultCode == -1)
    {
      downloadPackage(data.getIntExtra("ID", -1));
    }
  }
  
  /**
   * Drops the first entry with this ID from both the server list and the shown list, and reports
   * RESULT_OK to the caller.
   */
  public void onDownloadComplete(int packageID)
  {
    ToastUtils.showToast("下载完成", 1);
    for (int i = 0; i < this.networkPackages.size(); i++) {
      if (this.networkPackages.get(i).ID == packageID)
      {
        this.networkPackages.remove(i);
        break;
      }
    }
    for (int j = 0; j < this.hairPackages.size(); j++) {
      if (this.hairPackages.get(j).getID().intValue() == packageID)
      {
        this.hairPackages.remove(j);
        break;
      }
    }
    setResult(-1);
    this.adapter.notifyDataSetChanged();
  }
  
  // Downloads the thumbnail of the hair at index; its callback then fetches the image and moves on to the next hair.
  final void downloadHairFile(int index, int packageID, SafeProgressDialog progressDialog, ArrayList<HMNetworkHairData> hairs)
  {
    // The dialog's max is the hair count, so index runs from 0 to count-1. With five hairs that is
    // 0..4, so the bar never shows full before it is dismissed.
    progressDialog.setProgress(index);
    
    HttpDownloader downloader = new HttpDownloader();
    downloader.setUrl(hairs.get(index).thumb);
    // This saved path must match the thumbnail path that HMMoreHairActivity$2$1 stores in the
    // database.
    downloader.download(new HMMoreHairActivity$2(this, hairs, index, packageID, progressDialog), JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(hairs.get(index).thumb), false);
  }
  
  private void loadPackages()
  {
    // The screen stays locked until HMMoreHairActivity$3 unlocks it, on success or on failure.
    LockScreen("正在加载发型包");
    HairApi.getHairPackageClasses(new HMMoreHairActivity$3(this), this.hairPackages);
  }
  
  @Click({2131689613})
  void onCloseClick()
  {
    finish();
  }
}
