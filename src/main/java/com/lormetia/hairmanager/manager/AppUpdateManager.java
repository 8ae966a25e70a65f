/*
 * Downloads an update package from a configured URL to a cache file named by the configured
 * version code. Progress shows in a notification and, when the config marks the update as forced,
 * also in a modal progress dialog whose back key exits the app. startUpdate is guarded by the
 * downloading flag, so a call made while a download runs does nothing. The callback clears the
 * flag on completion or failure, and the no-URL branch clears it at once. On completion the file
 * is checked as a package and handed to the system installer. If the check or the install fails,
 * the file is deleted and a toast is shown.
 */
package com.lormetia.hairmanager.manager;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.dalbeto.algorithm.JKFile;
import com.dalbeto.bean.NotificationData;
import com.dalbeto.callback.DownloadCallback;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.SafeProgressDialog;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.ExitManager;
import com.dalbeto.http.HttpDownloader;
import com.dalbeto.notification.NotificationHelper;
import com.lormetia.hairmanager.R;

public class AppUpdateManager {

    /**
     * Created lazily by getInstance on its first call and reused afterwards.
     */
    private static AppUpdateManager instance = null;

    /**
     * Set at the start of startUpdate and cleared only by the completion, failure or no-URL paths,
     * so repeated taps cannot start a second download.
     */
    boolean downloading = false;
    /**
     * Id returned by show; progress and failure notifications reuse it so they replace the first
     * notification instead of stacking new ones.
     */
    int downloadNotifyId;
    NotificationData notification = null;
    SafeProgressDialog progressDialog = null;
    /**
     * Last whole percentage pushed out, used to skip updates whose percentage has not changed.
     */
    int lastProgress = 0;

    public AppUpdateManager() {
        downloading = false;
        notification = null;
        progressDialog = null;
        lastProgress = 0;
    }

    public static AppUpdateManager getInstance(){
        if(instance == null) {
            instance = new AppUpdateManager();
        }

        return instance;
    }

    public void startUpdate(){
        if(!downloading) {
            downloading = true;

            // Each version code gets its own file under the public cache directory, e.g. version
            // code 12 writes 12.apk.
            final String path = JKFile.GetPublicCachePath() + "/JKCache/APK/"
                    + ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONCODE") + ".apk";
            // Removes a notification left over from an earlier attempt before a new one is
            // created.
            if (notification != null) {
                NotificationHelper.getInstance().cancel(notification);
            }

            notification = NotificationHelper.getInstance().createProgress(false, R.mipmap.hairmanager_launchersmall_all_0,
                    R.mipmap.ic_launcher,
                    "正在下载...", "正在下载" + JKSystem.GetApplicationName()
                            + ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONNAME"),
                    100, 0, false, false, false);
            downloadNotifyId = NotificationHelper.getInstance().show(notification);

            //先下载更新包到缺省下载目录
            if (!ConfigStore.getString("HAIRMANAGER_UPDATE_URL").equals("")) {
                HttpDownloader downloader = new HttpDownloader();
                downloader.setUrl(ConfigStore.getString("HAIRMANAGER_UPDATE_URL"));
                downloader.download(new DownloadCallback() {
                    @Override
                    public void onStatus(int flag) {
                        // Flag 1 is handled as completion, 0 is ignored, and any other value is
                        // handled as failure.
                        if(flag == 1){
                            //下载完成
                            NotificationHelper.getInstance().cancel(notification);

                            // Both the not-a-package path and the failed-install path delete the
                            // file, so the next attempt downloads it afresh instead of reusing a
                            // bad file.
                            if(JKSystem.IsPackage(path)) {
                                downloading = false;
                                //用系统程序打开该更新包
                                if(!JKSystem.InstallPackage(path,false)) {
                                    JKFile.DeleteFile(path);
                                    ToastUtils.showToast("安装包异常,请重新下载",Toast.LENGTH_LONG);
                                }
                            } else {
                                downloading = false;
                                JKFile.DeleteFile(path);
                                ToastUtils.showToast("安装包异常,请重新下载",Toast.LENGTH_LONG);
                            }
                        } else if(flag != 0) {
                            ToastUtils.showToast("下载程序包失败", Toast.LENGTH_LONG);
                            // Failure replaces the progress notification with a text notification
                            // under the same id.
                            NotificationData ndownload = NotificationHelper.getInstance().create(true, R.mipmap.hairmanager_launchersmall_all_0,
                                    R.mipmap.ic_launcher,
                                    "下载失败", "下载程序包失败",
                                    "请检查网络后,进行重试", false, false, true, true);
                            ndownload.setId(downloadNotifyId);
                            NotificationHelper.getInstance().update(ndownload);
                            downloading = false;
                        }
                    }

                    @Override
                    public void onProgress(final int iCurrentSize, final int iTotalSize) {
                        // Division is done in float so the fraction survives; e.g. 512 of 2048
                        // bytes gives 0.25, times 100 is 25.
                        int currentProgress = (int)(((float)iCurrentSize/iTotalSize)*100);
                        // Many small chunks inside the same percent trigger no update; only a
                        // change of whole percent posts a new notification.
                        if(currentProgress != lastProgress){
                            lastProgress = currentProgress;

                            NotificationData ndownload = NotificationHelper.getInstance().createProgress(true, R.mipmap.hairmanager_launchersmall_all_0,
                                    R.mipmap.ic_launcher,
                                    "正在下载...", "正在下载" + JKSystem.GetApplicationName()
                                            + ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONNAME"),
                                    100, currentProgress, false, false, false);
                            ndownload.setId(downloadNotifyId);
                            NotificationHelper.getInstance().update(ndownload);
                            // The dialog exists only in forced mode, and the null check covers
                            // progress that arrives while no dialog has been created.
                            if (ConfigStore.getString("HAIRMANAGER_UPDATE_FORCE").equals("1")) {
                                if (progressDialog != null) {
                                    progressDialog.setProgress(currentProgress);
                                }
                            }
                        }
                    }
                }, path, true);

                // In forced mode the dialog stays up during the download, and pressing back quits
                // the app instead of closing the dialog.
                if (ConfigStore.getString("HAIRMANAGER_UPDATE_FORCE").equals("1")) {
                    //如果是强制更新的
                    progressDialog = new SafeProgressDialog(JKSystem.GetCurrentActivity());
                    progressDialog.setMessage("正在下载安装包...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setProgress(0);
                    progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {//监听键盘事件
                                ExitManager.exitApp();
                                // Returning true consumes the back key so the dialog's own back
                                // handling does not also run.
                                return true;
                            }
                            return false;
                        }
                    });
                    progressDialog.show();
                }
            } else {
                NotificationHelper.getInstance().cancel(notification);
                downloading = false;
            }
        }
    }
}
