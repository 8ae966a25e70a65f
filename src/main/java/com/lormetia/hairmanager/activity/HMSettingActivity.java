/*
 * Runs the settings screen. It shows the image cache size, the app version and the message-push
 * state, and handles taps on the back, push, logout, feedback, cache and update rows.
 * HMSettingActivity_ binds the fields and click handlers, then calls initViews once the layout is
 * set. Each handler passes its work to UserSessionManager, JMessageManager, HairApi or a
 * BackgroundWorker, and updates the views from their callbacks. The toggle mirrors
 * UserSessionManager's msgPush flag, where 0 means off, and pendingTask holds the latest
 * push-setting request.
 */
package com.lormetia.hairmanager.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.async.BackgroundWorker;
import com.dalbeto.async.WorkCallback;
import com.dalbeto.config.ConfigStore;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.DialogUtils;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.JKToggleButton;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.im.callback.ResultCallback;
import com.dalbeto.jpushim.JMessageManager;
import com.dalbeto.http.CachedHttpRequest;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.AppUpdateManager;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Map;

@EActivity(R.layout.hairmanager_settingactivity)
public class HMSettingActivity extends HMBaseActivity
{

    @ViewById(R.id.jkivBack)
    JKImageView backButton;
    @ViewById(R.id.vlCleanCache)
    LinearLayout cleanCacheLayout;
    @ViewById(R.id.tvCacheSize)
    TextView cacheSizeText;
    @ViewById(R.id.tvVersion)
    TextView versionText;
    @ViewById(R.id.jktbMessage)
    JKToggleButton messageToggle;

    /**
     * Holds only the newest push-setting request. Each tap on the toggle cancels the one before
     * it, so earlier requests are not left running beside the new one.
     */
    private CachedHttpRequest pendingTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Returning here does not stop the screen from building, because HMSettingActivity_ calls
        // setContentView after super.onCreate no matter what.
        if(!JKDebug.CheckStatus(this)) return;

    }

    @Override
    public void finish()
    {
        // Closing goes through the base class's Finish instead of the platform finish directly.
        super.Finish();
    }

    @AfterViews
    void initViews() {
        // The cache folder's byte count is divided by 1024 twice to give megabytes, so 5242880
        // bytes becomes 5.0 before it is formatted into the brackets.
        cacheSizeText.setText("(" + JKConvert.toString(JKFile.GetFileSize(JKFile.GetPublicCachePath() + "/JKCache/JKImage") / 1024.0f / 1024.0f, 2) + "MB)");
        versionText.setText("(" + JKSystem.GetVersionString() + ")");

        // Any stored value other than 0 shows the toggle as on.
        if(UserSessionManager.getInstance().getMsgPush() == 0) messageToggle.turnOff(); else messageToggle.turnOn();
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.jktbMessage)
    void toggleMessagePush() {
        // The stored flag and the toggle change before the server answers. onFailure sets them
        // back if they still show the choice that failed.
        if(UserSessionManager.getInstance().getMsgPush() == 0) {
            UserSessionManager.getInstance().setMsgPush(1);
            messageToggle.turnOn();

            if(pendingTask != null) pendingTask.cancel();

            // The same value that was just stored, 1, is passed along with the callback.
            pendingTask = HairApi.setMsgPush(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String body, byte[] data) {
                    // Only the notification mode depends on the parsed result. The flag and the
                    // toggle were already changed above and stay as they are whatever the body
                    // holds.
                    if(ResponseParser.parseMessageSettingResult(body).equals("")) {
                        JMessageManager.getInstance().setNotificationMode(4);
                    }
                }

                @Override
                public void onFailure(int code) {
                    // A failure code of -4 keeps the new setting, with no toast and no rollback.
                    if(code == -4) return;
                    ToastUtils.showToast("网络异常", 1);
                    if(UserSessionManager.getInstance().getMsgPush() == 1) {
                        UserSessionManager.getInstance().setMsgPush(0);
                        messageToggle.turnOff();
                    }
                }
            }, 1);
        } else {
            // Same as the branch above with 0 and 1 swapped, and on success the notification mode
            // is set to 0.
            UserSessionManager.getInstance().setMsgPush(0);
            messageToggle.turnOff();

            if(pendingTask != null) pendingTask.cancel();

            pendingTask = HairApi.setMsgPush(new HttpResultCallback() {
                @Override
                public void onSuccess(Map<String, String> headers, String body, byte[] data) {
                    if(ResponseParser.parseMessageSettingResult(body).equals("")) {
                        JMessageManager.getInstance().setNotificationMode(0);
                    }
                }

                @Override
                public void onFailure(int code) {
                    if(code == -4) return;
                    ToastUtils.showToast("网络异常", 1);
                    if(UserSessionManager.getInstance().getMsgPush() == 0) {
                        UserSessionManager.getInstance().setMsgPush(1);
                        messageToggle.turnOn();
                    }
                }
            }, 0);
        }
    }

    @Click(R.id.vlLogout)
    void logout() {
        UserSessionManager.getInstance().clearLogin();
        // With no callback passed, navigation does not wait for the messaging logout to finish.
        JMessageManager.getInstance().logout((ResultCallback) null);
        Intent intent = new Intent(this, HMMainActivity_.class);
        intent.putExtra("Logout", true);
        StartActivity(intent);
        // Calling super.finish() directly skips this class's finish override and its Finish call.
        super.finish();
    }

    @Click(R.id.vlFeedback)
    void openFeedback() {
        StartActivity(new Intent(this, HMFeedbackActivity_.class));
    }

    @Click(R.id.vlCleanCache)
    void cleanCache() {
        ToastUtils.showToast("正在后台清理中...", 1);

        // The row is turned off until onFinished runs, so a second tap cannot start another
        // clearing while one is already going.
        cleanCacheLayout.setEnabled(false);
        new BackgroundWorker().execute(new WorkCallback() {
            @Override
            public void runInBackground() {
                ImageLoader.getInstance().clearMemoryCache();
                ImageLoader.getInstance().clearDiskCache();
            }
            @Override
            public void onFinished() {
                // The size is set to zero without measuring the folder again.
                cacheSizeText.setText("(0MB)");
                ToastUtils.showToast("清除缓存成功", 1);
                cleanCacheLayout.setEnabled(true);
            }
        });
    }

    @Click(R.id.vlCheckUpdate)
    void checkUpdate() {
        // Every path through both callbacks below calls UnlockScreen, so the lock never stays up
        // after a response.
        LockScreen("正在检查更新...");
        HairApi.requestFxszsUpdate(new HttpResultCallback() {
            @Override
            public void onSuccess(Map<String, String> headers, String body, byte[] data) {
                // The parse result is not used directly. The checks below read the
                // HAIRMANAGER_UPDATE_* values from ConfigStore.
                ResponseParser.parseUpdateCheck(body);
                int version = JKSystem.GetVersionCode();
                // The empty check comes before toInt is called. For example, a stored "12" against
                // an installed code of 11 shows the dialog, while "11" or an empty value shows the
                // up-to-date toast.
                if(!ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONCODE").equals("") && JKConvert.toInt(ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONCODE")) > version) {
                    DialogUtils.showConfirmCancel(HMSettingActivity.this, "检测到新版本" + ConfigStore.getString("HAIRMANAGER_UPDATE_VERSIONNAME"), ConfigStore.getString("HAIRMANAGER_UPDATE_DESCRIBE"), "马上升级", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUpdateManager.getInstance().startUpdate();
                        }
                    }, "暂不升级");
                    // The screen unlocks as soon as the dialog is shown, not when the user picks
                    // an option.
                    UnlockScreen();
                } else {
                    ToastUtils.showToast("当前已经是最新版本", 1);
                    UnlockScreen();
                }
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.showToast("网络异常", 1);
                UnlockScreen();
            }
        });
    }
}
