/*
 * Lists hair packages, either those stored in the local database or those offered by the server,
 * and downloads a chosen package. After the views are bound, initData opens the database, loads
 * the local packages into hairPackages for the adapter and requests the server list into
 * networkPackages. The two tabs refill hairPackages from one source or the other and switch the
 * adapter mode. A download fetches the package's hair list, then fetches each hair's thumbnail and
 * image in turn through chained callbacks. After the last hair it writes every hair and the
 * package to the database and removes the package from both lists.
 */
package com.lormetia.hairmanager.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpDownloader;
import com.dalbeto.http.HttpResultCallback;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.adapter.HairPackageAdapter;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.bean.HMNetworkHairData;
import com.lormetia.hairmanager.bean.HMNetworkHairPackageData;
import com.lormetia.hairmanager.control.HMNormalListView;
import com.lormetia.hairmanager.dao.HMHairDaoMaster;
import com.lormetia.hairmanager.dao.HMHairDaoSession;
import com.lormetia.hairmanager.database.DyeColorDatabase;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_morehairactivity)
public class HMMoreHairActivity
  extends HMBaseActivity
{
  @ViewById(R.id.jkivBack)
  JKImageView backButton;
  /**
   * The reference is set once in initData and afterwards only cleared and refilled in place, by
   * both tabs and by onDownloadComplete.
   */
  ArrayList<HMHairPackageData> hairPackages;
  @ViewById(R.id.hmnlvList)
  HMNormalListView listView;
  private HairPackageAdapter adapter;
  /**
   * Server packages from the last successful list request, kept apart from hairPackages so the
   * network tab can be rebuilt after the local one was shown.
   */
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
    // database is set only in initData, so it can still be null here if the views were never
    // bound.
    if (this.database != null) {
      this.database.close();
    }
    super.onDestroy();
  }
  
  @AfterViews
  void initData()
  {
    // This connection stays open until onDestroy; the download callbacks open and close their own.
    this.database = new DyeColorDatabase(this, null).getWritableDatabase();
    HMHairDaoMaster daoMaster = new HMHairDaoMaster(this.database);
    this.daoSession = daoMaster.newSession();
    this.hairPackages = ((ArrayList)this.daoSession.getHairPackageDataDao().loadAll());
    this.adapter = new HairPackageAdapter(this, this.hairPackages, 0);
    this.listView.setAdapter(this.adapter);
    loadPackages();
  }
  
  @Click({R.id.rbNotDown})
  void showLocal()
  {
    this.hairPackages.clear();
    this.hairPackages.addAll(this.daoSession.getHairPackageDataDao().loadAll());
    // Mode 0 marks local packages, the same mode given to the adapter in initData.
    this.adapter.setMode(0);
  }
  
  @Click({R.id.rbDown})
  void showNetwork()
  {
    this.hairPackages.clear();
    // These rows carry only ID, name and thumbnail and are built for display;
    // HairImageDownloadCallback later inserts the matching one into the database.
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
    // Closing goes through the base class Finish, both here and from onCloseClick.
    Finish();
  }
  
  public void downloadPackage(int packageID)
  {
    // The dialog is passed along every callback of the download chain, and the callbacks dismiss
    // it on completion or on error.
    SafeProgressDialog progressDialog = new SafeProgressDialog(this);
    progressDialog.setMessage("正在下载发型包...");
    progressDialog.setProgressStyle(1);
    progressDialog.setProgress(0);
    progressDialog.show();
    
    HairApi.getHairPackageInfo(new PackageHairsCallback(this, progressDialog, packageID), packageID);
  }
  
  @OnActivityResult(1)
  void handleDownloadResult(int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK. A missing ID extra gives -1, which is still passed to
    // downloadPackage.
    if (resultCode == -1)
    {
      downloadPackage(data.getIntExtra("ID", -1));
    }
  }
  
  public void onDownloadComplete(int packageID)
  {
    ToastUtils.showToast("下载完成", 1);
    // Only the first entry with the ID is removed from each list, then the adapter is told to
    // refresh.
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
    // RESULT_OK tells the caller that a package was downloaded.
    setResult(-1);
    this.adapter.notifyDataSetChanged();
  }
  
  // Downloads the thumbnail of the hair at index; its callback then fetches the image and moves on to the next hair.
  final void downloadHairFile(int index, int packageID, SafeProgressDialog progressDialog, ArrayList<HMNetworkHairData> hairs)
  {
    // Progress is the index of the hair being started, so with 3 hairs and max 3 it shows 0, 1 and
    // 2, and the dialog is dismissed before it reaches 3.
    progressDialog.setProgress(index);
    
    HttpDownloader downloader = new HttpDownloader();
    downloader.setUrl(hairs.get(index).thumb);
    // This saved path must match the thumbnail path that HairImageDownloadCallback stores in the
    // database.
    downloader.download(new ThumbDownloadCallback(this, hairs, index, packageID, progressDialog), JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(hairs.get(index).thumb), false);
  }
  
  private void loadPackages()
  {
    // The screen stays locked until PackageListCallback unlocks it, on success or on failure.
    LockScreen("正在加载发型包");
    HairApi.getHairPackageClasses(new PackageListCallback(this), this.hairPackages);
  }
  
  @Click({R.id.jkivBack})
  void onCloseClick()
  {
    finish();
  }
  
  static class PackageHairsCallback
    implements HttpResultCallback
  {
    final HMMoreHairActivity activity;
    final SafeProgressDialog progressDialog;
    final int packageID;
    
    PackageHairsCallback(HMMoreHairActivity activity, SafeProgressDialog progressDialog, int packageID)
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
      // An empty error string means the response parsed; any other string is shown as a toast.
      if (error.equals("") && hairs.isEmpty())
      {
        // With no hairs in the package there is nothing to download, so the dialog is closed.
        this.progressDialog.dismiss();
      }
      else if (error.equals(""))
      {
        this.progressDialog.setMax(hairs.size());
        // The chain starts at index 0 and each finished hair starts the next one, so the hairs of
        // one package are fetched one after another.
        this.activity.downloadHairFile(0, this.packageID, this.progressDialog, hairs);
      }
      else
      {
        this.progressDialog.dismiss();
        ToastUtils.showToast(error, 1);
      }
    }
    
    @Override
    public void onFailure(int code)
    {
      this.progressDialog.dismiss();
      ToastUtils.showToast("网络异常", 1);
    }
  }
  
  static class ThumbDownloadCallback
    implements DownloadCallback
  {
    final HMMoreHairActivity activity;
    final ArrayList<HMNetworkHairData> list;
    final int index;
    final int packageID;
    final SafeProgressDialog progressDialog;
    
    ThumbDownloadCallback(HMMoreHairActivity activity, ArrayList<HMNetworkHairData> list, int index, int packageID, SafeProgressDialog progressDialog)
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
      // Status 0 is ignored and 1 means the file is done. Any other status shows a toast and
      // dismisses the dialog, and no later hair is started.
      case 0: 
        break;
      case 1: 
        // thumbnail is stored, now fetch the hair image itself
        HttpDownloader downloader = new HttpDownloader();
        downloader.setUrl(this.list.get(this.index).png);
        // This path must match the hair path that HairImageDownloadCallback writes to the database.
        downloader.download(new HairImageDownloadCallback(this), JKFile.GetPublicPath() + "/APK/Hair/" + JKFile.GetUrlFileName(this.list.get(this.index).png), false);
        break;
      default: 
        ToastUtils.showToast("网络异常", 1);
        this.progressDialog.dismiss();
      }
    }
  }
  
  static class HairImageDownloadCallback
    implements DownloadCallback
  {
    /**
     * Gives this step the activity, hair list, index, package ID and dialog of the thumbnail step.
     */
    final ThumbDownloadCallback parent;
    
    HairImageDownloadCallback(ThumbDownloadCallback parent)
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
          // The package row is looked up by ID in the activity's current hairPackages, so it is
          // inserted only if that list holds it, as it does while the network tab is shown.
          for (int j = 0; j < this.parent.activity.hairPackages.size(); j++) {
            HMHairPackageData packageData = this.parent.activity.hairPackages.get(j);
            if (packageData.getID().intValue() == this.parent.packageID)
            {
              daoSession.getHairPackageDataDao().insert(packageData);
              break;
            }
          }
          database.close();
          // onDownloadComplete runs after the database is closed and removes the package from both
          // lists.
          this.parent.activity.onDownloadComplete(this.parent.packageID);
          this.parent.progressDialog.dismiss();
        }
        else
        {
          // Example with 3 hairs: index 0 and index 1 end here and start 1 and 2; index 2 takes
          // the branch above.
          this.parent.activity.downloadHairFile(this.parent.index + 1, this.parent.packageID, this.parent.progressDialog, this.parent.list);
        }
        break;
      default: 
        ToastUtils.showToast("网络异常", 1);
        this.parent.progressDialog.dismiss();
      }
    }
  }
  
  static class PackageListCallback
    implements HttpResultCallback
  {
    final HMMoreHairActivity activity;
    
    PackageListCallback(HMMoreHairActivity activity)
    {
      this.activity = activity;
    }
    
    @Override
    public void onSuccess(Map<String, String> headers, String response, byte[] data)
    {
      ArrayList<HMNetworkHairPackageData> packages = new ArrayList<>();
      String error = ResponseParser.parseNetworkHairPackages(response, packages);
      // On an error, networkPackages keeps what an earlier request loaded.
      if (error.equals(""))
      {
        this.activity.networkPackages.clear();
        this.activity.networkPackages.addAll(packages);
      }
      else
      {
        ToastUtils.showToast(error, 1);
      }
      // Unlocking on both branches and in onFailure releases the LockScreen taken in loadPackages.
      this.activity.UnlockScreen();
    }
    
    @Override
    public void onFailure(int code)
    {
      this.activity.UnlockScreen();
      ToastUtils.showToast("网络异常", 1);
    }
  }
}
