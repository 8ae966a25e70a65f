/*
 * Hosts a Cordova-backed web page inside a titled screen with back, exit and share controls.
 * InitData configures the SystemWebView and wraps it in a Cordova engine whose interface locks the
 * screen while a page loads and unlocks it when the page finishes. It then installs a
 * title-following chrome client, exposes a JavaScript bridge named HairManager and loads the Url
 * extra. Intent extras, filled in before InitData runs, decide whether the title is fixed or
 * follows the page, whether the share button shows, and what gets shared. The bridge lets page
 * script show a toast, change orientation and share a link to QQ or WeChat, and the engine is
 * destroyed with the activity.
 */
package com.lormetia.hairmanager.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.JKImageView;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.openqqshare.OpenQQShareManager;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.lormetia.hairmanager.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

@EActivity(R.layout.hairmanager_webviewactivity)
public class HMWebViewActivity extends HMBaseActivity {

    @ViewById(R.id.cwvView) SystemWebView cwvView;
    @ViewById(R.id.ivBack) ImageView ivBack;
    @ViewById(R.id.tvTitle) TextView tvTitle;
    @ViewById(R.id.jkivShare) JKImageView jkivShare;
    @ViewById(R.id.tvBack) TextView tvBack;

    /**
     * Icon extra: the image path for the share dialog; when it is null or empty, Share() falls
     * back to the launcher icon resource.
     */
    @Extra("Icon") String tPath = null;
    @Extra("Title") String tTitle = null;
    /**
     * Defaults to empty, but an extra carrying null overwrites it, and InitData turns that null
     * back into an empty string before loadUrl.
     */
    @Extra("Url") String tUrl = "";
    @Extra("ShareUrl") String tShareUrl = null;
    @Extra("ShareTitle") String tShareTitle;
    @Extra("ShareMessage") String tShareMessage;

    /**
     * Set only when no Title extra arrived; the chrome client then copies each page title into
     * tvTitle.
     */
    boolean bAutoTitle = false;

    /**
     * Handed to Cordova through getThreadPool, so plugin background work runs on this pool.
     */
    final ExecutorService tpThreadPool = Executors.newCachedThreadPool();
    private SystemWebViewEngine swveViewEngine;
    private JavaScriptInterface jsifJS = new JavaScriptInterface(this);
    /**
     * Bridges Cordova engine messages to this activity: page start locks the screen with a loading
     * message and page finish unlocks it. Other ids are ignored, and every message returns null.
     */
    protected CordovaInterfaceImpl cordovaInterface = new CordovaInterfaceImpl(this) {
        @Override
        public Object onMessage(String id, Object data) {
            if (id.equals("onPageStarted")) {
                LockScreen("正在加载...",true);
            } else if (id.equals("onPageFinished")) {
                UnlockScreen();
            }
            return null;
        }

        // Left empty, so a plugin that asks this interface to start an activity for a result gets
        // no activity and no result callback.
        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        }
        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
        }
        @Override
        public Activity getActivity() {
            return HMWebViewActivity.this;
        }
        @Override
        public ExecutorService getThreadPool() {
            return tpThreadPool;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("JavascriptInterface")
    @AfterViews void InitData()
    {
        // A wide viewport with overview mode fits the page width to the screen; zoom stays enabled
        // by gesture while the on-screen zoom buttons are hidden.
        cwvView.getSettings().setUseWideViewPort(true);
        cwvView.getSettings().setLoadWithOverviewMode(true);
        cwvView.getSettings().setBuiltInZoomControls(true);
        cwvView.getSettings().setDisplayZoomControls(false);
        cwvView.getSettings().setSupportZoom(true);

        // Plugin entries and preferences come from the app's Cordova config, and they are parsed
        // before the engine is built because init needs both.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        swveViewEngine = new SystemWebViewEngine(cwvView);
        CordovaWebView cordovaWebView = new CordovaWebViewImpl(swveViewEngine);
        cordovaWebView.init(cordovaInterface , parser.getPluginEntries(), parser.getPreferences());
        // Installed after cordova init so this client is the one in place; it keeps the
        // SystemWebChromeClient behaviour through super and only adds the title copy.
        cwvView.setWebChromeClient(new SystemWebChromeClient(swveViewEngine){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view,title);
                if(bAutoTitle)
                    tvTitle.setText(title);
            }
        });

        // Decided before loadUrl, so titles reported during the first load already see the right
        // flag.
        if(tTitle==null)
            bAutoTitle=true;
        else
            tvTitle.setText(tTitle);

        if(tUrl==null)
            tUrl="";

        // The share button is made visible only when a ShareTitle extra arrived; otherwise it
        // keeps its layout visibility.
        if(tShareTitle!=null)
            jkivShare.setVisibility(View.VISIBLE);

        // Registered before loadUrl so page script can reach the bridge as window.HairManager from
        // the first load.
        cwvView.addJavascriptInterface(jsifJS,"HairManager");
        cwvView.loadUrl(tUrl);
    }

    /**
     * Steps back through page history while there is any. The first step back also reveals tvBack,
     * which then stays visible as a direct way to close; with no history left, the screen closes.
     */
    @Click(R.id.ivBack) void Back() {
        if(cwvView.canGoBack()){
            tvBack.setVisibility(View.VISIBLE);
            cwvView.goBack();
        } else {
            finish();
        }
    }

    @Click(R.id.tvBack) void Exit()
    {
        finish();
    }

    /**
     * Builds the share dialog request: PathType 1 with the Icon path, or PathType 2 with the
     * launcher icon resource id as a string when Icon is null or empty. The link is ShareUrl, or
     * the loaded Url when ShareUrl is absent; Title and Message may be null.
     */
    @Click(R.id.jkivShare) void Share()
    {
        Intent intHMShareDialog = new Intent(this, HMShareDialog_.class);

        intHMShareDialog.putExtra("PathType", 1);
        String tPath = this.tPath;

        if(this.tPath==null || this.tPath.equals(""))
        {
            intHMShareDialog.putExtra("PathType",2);
            tPath = JKConvert.toString(R.mipmap.ic_launcher);
        }

        intHMShareDialog.putExtra("Path",tPath);
        intHMShareDialog.putExtra("Type", 4);
        intHMShareDialog.putExtra("Title",tShareTitle);
        intHMShareDialog.putExtra("Message",tShareMessage);
        intHMShareDialog.putExtra("Url",tShareUrl==null?tUrl:tShareUrl);

        StartActivity(intHMShareDialog,R.anim.null_enter_200,R.anim.null_exit_200);
    }

    /**
     * Every finish() call, whether from Back, Exit or elsewhere, goes through the base class's
     * Finish instead of the platform one.
     */
    @Override
    public void finish() {
        super.Finish();
    }

    @Override
    protected void onDestroy() {
        // Null when InitData never ran, so the check avoids destroying an engine that was never
        // built.
        if (swveViewEngine != null) {
            swveViewEngine.destroy();
        }
        super.onDestroy();
    }

    public static class JavaScriptInterface  {
        final HMWebViewActivity activity;

        public JavaScriptInterface(HMWebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void showMsg(String msg) {
            ToastUtils.showToast(msg,1);
        }

        @JavascriptInterface
        public void SetSceen(int scene) {
            JKSystem.SetSceenOrientation(scene);
        }

        /**
         * Scenes 0 and 1 share to QQ with the scene passed as is; scenes 2 and 3 share to WeChat
         * with scene-2, so 3 becomes 1; any other value does nothing. path must be non-null: an
         * empty path selects the launcher icon with image type 2. Each share result comes back as
         * a toast of the callback message.
         */
        @JavascriptInterface
        public void ShareUrl(int scene,String title,String message,String path,String url) {
            switch (scene)
            {
                case 0://QQ
                case 1://QQ
                    ShareCallback tc = new ShareCallback() {
                        @Override
                        public void onShareResult(int id, String tMsg, int err) {
                            ToastUtils.showToast(tMsg,1);
                        }
                    };
                    // image type: 2 = bundled resource, 1 = file path
                    OpenQQLinkData tQQData = OpenQQLinkData.create(title,message,path.equals("")? JKConvert.toString(R.mipmap.ic_launcher):path,path.equals("")?2:1,url,scene,"YOUR_QQ_APP_ID");
                    OpenQQShareManager.getInstance().share(tc,tQQData);
                    break;
                case 2://WeChat
                case 3://WeChat
                    ShareCallback tc2 = new ShareCallback() {
                        @Override
                        public void onShareResult(int id, String tMsg, int err) {
                            ToastUtils.showToast(tMsg,1);
                        }
                    };
                    WechatMediaShareData tSend = WechatMediaShareData.create(title,message,path.equals("")?JKConvert.toString(R.mipmap.ic_launcher):path,path.equals("")?2:1,url,"com.lormetia.hairmanager.beta.wxapi.WXEntryActivity",scene-2,"YOUR_WECHAT_APP_ID");

                    WechatShareManager wsManager = WechatShareManager.getInstance();
                    // Auth params are set on the shared manager before every WeChat share call.
                    wsManager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
                    wsManager.share(tc2,tSend);
                    break;
            }
        }
    }
}
