/*
 * Sends text, link and web page shares to the WeChat client and registers an app id with it. Each
 * share method stores its callback, checks the item's concrete type, and checks that the client is
 * installed and supports the API. For scene 1 it also checks the supported API level. It then
 * resolves the configured activity class, packs a WechatSharePostData into an Intent and starts
 * that activity from the current JKBaseActivity. Failures before launch go straight to the given
 * callback with code 3 and a type value (0, 2 or 3) that matches the method, while authorize
 * records its outcome in the flag isAuthorized returns.
 */
package com.dalbeto.wechatshare;

import android.content.Intent;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.config.JKSystem;
import com.dalbeto.debug.JKDebug;
import com.dalbeto.share.ShareBase;
import com.dalbeto.share.bean.AuthParamsBase;
import com.dalbeto.share.data.ListItemBase;
import com.dalbeto.share.data.SelectableItem;
import com.dalbeto.share.data.ValueItem;
import com.dalbeto.share.callback.AuthCallback;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatLinkShareData;
import com.dalbeto.wechatshare.bean.WechatMediaShareData;
import com.dalbeto.wechatshare.bean.WechatSharePostData;
import com.dalbeto.wechatshare.bean.WechatTextShareData;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WechatShareManager extends ShareBase
{
    /**
     * Created on the first getInstance call and returned on every later one, so the callback and
     * authorized fields are shared by all callers.
     */
    private static WechatShareManager instance = null;

    public static WechatShareManager getInstance()
    {
        if(instance == null)
        {
            instance = new WechatShareManager();
        }

        return instance;
    }

    /**
     * Set only by authorize: true after registerApp succeeds, false after it fails; a null or
     * non-Wechat params argument leaves it unchanged.
     */
    private boolean authorized = false;
    /**
     * Overwritten at the start of each share method, before any check runs, so even a share that
     * fails its checks replaces the callback dispatchCallback will use.
     */
    private ShareCallback callback = null;
    /**
     * Only the first call while reported is false reaches the callback, and later calls are
     * dropped. The callback is whichever one the most recent share method stored.
     */
    public void dispatchCallback(int nErrcode, String pszMessage, int nType)
    {
        if(reported == false)
        {
            reported = true;

            if(this.callback != null)
            {
                this.callback.onShareResult(nErrcode, pszMessage, nType);
            }
        }
    }

    /**
     * Expects a WechatTextShareData; any other ValueItem, or null, is answered with code 3 and
     * type 0 and nothing is launched.
     */
    @Override
    protected void shareText(ValueItem value, ShareCallback callback) {
        this.callback = callback;

        if(value instanceof WechatTextShareData)
        {
            WechatTextShareData wechatText = (WechatTextShareData)value;

            // Unlike the other two share methods, the API object is built from JKDebug.hContext
            // rather than the current activity.
            IWXAPI api = WXAPIFactory.createWXAPI(JKDebug.hContext, wechatText.getAppId(),false);

            //没有安装客户端
            if(api.isWXAppInstalled() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端没有安装", 0);
                }

                return;
            }

            //不支持API
            if(api.isWXAppSupportAPI() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端不支持", 0);
                }

                return;
            }

            //低版本微信不支持朋友圈分享
            if(api.getWXAppSupportAPI() < 0x21020001 && wechatText.getScene() == 1)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "当前微信版本不支持朋友圈分享", 0);
                }

                return;
            }

            Class<?> wxActivity = null;
            Intent wxIntent = null;

            //获取回调的WXACTIVITY
            try
            {
                // Class.forName throws when the configured name does not resolve; this catch takes
                // any Exception from either line and reports it the same way.
                wxActivity = Class.forName(wechatText.getActivityClass());
                wxIntent = new Intent(JKSystem.GetCurrentActivity(), wxActivity);
            }
            catch (Exception e)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信回调Activity配置错误", 0);
                }

                return;
            }

            WechatSharePostData postData = new WechatSharePostData();
            postData.appId = wechatText.getAppId();
            postData.title = wechatText.getTitle();
            // The text body travels as content. type 0 marks a text share.
            postData.content = wechatText.getValue();
            postData.type = 0;
            postData.scene = wechatText.getScene();

            // Type is 0 here and in both other share methods, so the post data's type field (0, 2
            // or 3) is what tells the three kinds apart.
            wxIntent.putExtra("WechatParameter", postData);
            wxIntent.putExtra("Type", 0);
            wxIntent.putExtra("AppID", wechatText.getAppId());

            JKBaseActivity activity = JKSystem.GetCurrentActivity();

            // With no current activity nothing is launched and the callback is not invoked here.
            if(activity != null)
            {
                activity.StartActivity(wxIntent);
            }
        }
        else
        {
            if(callback != null)
            {
                callback.onShareResult(3, "缺少参数", 0);
            }
        }
    }

    /**
     * Expects a WechatLinkShareData; every early failure reports type 2.
     */
    @Override
    protected void shareImageText(ListItemBase listItem, ShareCallback callback) {
        this.callback = callback;

        if(listItem instanceof WechatLinkShareData)
        {
            WechatLinkShareData wechatLink = (WechatLinkShareData)listItem;

            IWXAPI api = WXAPIFactory.createWXAPI(JKSystem.GetCurrentActivity(), wechatLink.getAppId(),false);

            //没有安装客户端
            if(api.isWXAppInstalled() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端没有安装", 2);
                }

                return;
            }

            //不支持API
            if(api.isWXAppSupportAPI() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端不支持", 2);
                }

                return;
            }

            //低版本微信不支持朋友圈分享
            if(api.getWXAppSupportAPI() < 0x21020001 && wechatLink.getScene() == 1)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "当前微信版本不支持朋友圈分享", 2);
                }

                return;
            }

            Class<?> wxActivity = null;
            Intent wxIntent = null;

            //获取回调的WXACTIVITY
            try
            {
                wxActivity = Class.forName(wechatLink.getActivityClass());
                wxIntent = new Intent(JKSystem.GetCurrentActivity(), wxActivity);
            }
            catch (ClassNotFoundException e)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信回调Activity配置错误", 2);
                }

                return;
            }

            WechatSharePostData postData = new WechatSharePostData();
            postData.appId = wechatLink.getAppId();
            postData.title = wechatLink.getTitle();
            postData.content = wechatLink.getDescription();
            // type 2 marks a picture share. It adds the picture and its source to the text fields.
            postData.type = 2;
            postData.scene = wechatLink.getScene();
            // WechatLinkShareData.create sets title, description, iconUrl and type but not url, so
            // url carries whatever value the base item holds.
            postData.url = wechatLink.getUrl();
            postData.image = wechatLink.getIconUrl();
            postData.imageSource = wechatLink.getType();

            wxIntent.putExtra("WechatParameter", postData);
            wxIntent.putExtra("Type", 0);
            wxIntent.putExtra("AppID", wechatLink.getAppId());

            JKBaseActivity activity = JKSystem.GetCurrentActivity();

            if(activity != null)
            {
                activity.StartActivity(wxIntent);
            }
        }
        else
        {
            if(callback != null)
            {
                callback.onShareResult(3, "缺少参数", 2);
            }
        }
    }

    /**
     * Expects a WechatMediaShareData; every early failure reports type 3.
     */
    @Override
    protected void shareLink(SelectableItem selectableItem, ShareCallback callback) {
        this.callback = callback;

        if(selectableItem instanceof WechatMediaShareData)
        {
            WechatMediaShareData wechatMedia = (WechatMediaShareData)selectableItem;

            IWXAPI api = WXAPIFactory.createWXAPI(JKSystem.GetCurrentActivity(), wechatMedia.getAppId(),false);

            //没有安装客户端
            if(api.isWXAppInstalled() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端没有安装", 3);
                }

                return;
            }

            //不支持API
            if(api.isWXAppSupportAPI() == false)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信客户端不支持", 3);
                }

                return;
            }

            //低版本微信不支持朋友圈分享
            if(api.getWXAppSupportAPI() < 0x21020001 && wechatMedia.getScene() == 1)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "当前微信版本不支持朋友圈分享", 3);
                }

                return;
            }

            Class<?> wxActivity = null;
            Intent wxIntent = null;

            //获取回调的WXACTIVITY
            try
            {
                wxActivity = Class.forName(wechatMedia.getActivityClass());
                wxIntent = new Intent(JKSystem.GetCurrentActivity(), wxActivity);
            }
            catch (ClassNotFoundException e)
            {
                if(callback != null)
                {
                    callback.onShareResult(3, "微信回调Activity配置错误", 3);
                }

                return;
            }

            WechatSharePostData postData = new WechatSharePostData();
            postData.appId = wechatMedia.getAppId();
            postData.title = wechatMedia.getTitle();
            postData.content = wechatMedia.getDescription();
            // type 3 marks a web page share: the page's url with a picture.
            postData.type = 3;
            postData.scene = wechatMedia.getScene();
            // The media url given to WechatMediaShareData.create becomes the shared url.
            postData.url = wechatMedia.getMediaUrl();
            postData.image = wechatMedia.getIconUrl();
            postData.imageSource = wechatMedia.getType();

            wxIntent.putExtra("WechatParameter", postData);
            wxIntent.putExtra("Type", 0);
            wxIntent.putExtra("AppID", wechatMedia.getAppId());

            JKBaseActivity activity = JKSystem.GetCurrentActivity();

            if(activity != null)
            {
                activity.StartActivity(wxIntent);
            }
        }
        else
        {
            if(callback != null)
            {
                callback.onShareResult(3, "缺少参数", 3);
            }
        }
    }

    @Override
    protected boolean isAuthorized() {

        return authorized;
    }

    /**
     * Rejects null or non-Wechat params with code 1 before touching the SDK; otherwise the boolean
     * from registerApp decides both the authorized flag and whether code 0 or 1 is reported.
     */
    @Override
    protected void authorize(AuthCallback callback, AuthParamsBase params) {

        if(params == null || (params instanceof WechatAuthParams) == false)
        {
            if(callback != null)
            {
                callback.onAuthResult(1, "没有分享授权参数");
            }

            return;
        }

        WechatAuthParams WechatAuthParams = (WechatAuthParams)params;

        // The same app id builds the API object and is passed to registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(JKDebug.hContext, WechatAuthParams.getAppId(),false);

        boolean result =  api.registerApp(WechatAuthParams.getAppId());

        if(result)
        {
            authorized = true;

            if(callback != null)
            {
                callback.onAuthResult(0, "分享授权成功");
            }
        }
        else
        {
            authorized = false;

            if(callback != null)
            {
                callback.onAuthResult(1, "分享授权失败");
            }
        }
    }
}
