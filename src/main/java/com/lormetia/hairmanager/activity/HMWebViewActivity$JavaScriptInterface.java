package com.lormetia.hairmanager.activity;

import android.webkit.JavascriptInterface;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.openqqshare.OpenQQShareManager;
import com.dalbeto.openqqshare.bean.OpenQQLinkData;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.lormetia.hairmanager.R;

public class HMWebViewActivity$JavaScriptInterface  {
    final HMWebViewActivity activity;

    public HMWebViewActivity$JavaScriptInterface(HMWebViewActivity activity) {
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
                wsManager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
                wsManager.share(tc2,tSend);
                break;
        }
    }
}
