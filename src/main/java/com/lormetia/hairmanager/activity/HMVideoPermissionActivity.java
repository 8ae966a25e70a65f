/*
 * Shows a screen whose prompt asks the user to share the app to WeChat Moments to unlock free
 * video viewing. After the views are bound, setupShareText builds a two-colour prompt in textView.
 * The share button sends a text share through WechatShareManager. On result code 0 it reports the
 * share through HairApi.setVideoViewed, and it enables video viewing in UserSessionManager when
 * the parsed response message is empty. The back button just finishes the activity.
 */
package com.lormetia.hairmanager.activity;

import android.os.Bundle;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dalbeto.algorithm.JKConvert;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.http.HttpResultCallback;
import com.dalbeto.share.callback.ShareCallback;
import com.dalbeto.wechatshare.WechatShareManager;
import com.dalbeto.wechatshare.bean.WechatAuthParams;
import com.dalbeto.wechatshare.bean.WechatTextShareData;
import com.lormetia.hairmanager.R;
import com.lormetia.hairmanager.manager.UserSessionManager;
import com.lormetia.hairmanager.network.HairApi;
import com.lormetia.hairmanager.network.ResponseParser;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.hairmanager_videopermissionactivity)
public class HMVideoPermissionActivity extends HMBaseActivity {
    @ViewById(R.id.tvText)
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void setupShareText() {
        // Strings and styles are added in matching order, so the first colour goes with the prompt
        // sentence and the second with the closing phrase; change both lists together when editing
        // the text.
        ArrayList<String> stringArray = new ArrayList<>();
        ArrayList<CharacterStyle> styleArray = new ArrayList<>();
        stringArray.add("点击下方按钮，将【酷剪】分享到朋友圈，即可");
        stringArray.add("免费观看！");
        styleArray.add(new ForegroundColorSpan(0xff4b4b4b));
        styleArray.add(new ForegroundColorSpan(0xffea7b8d));
        textView.setText(JKConvert.MakeSpannableString(stringArray, styleArray));
    }

    @Click(R.id.jkivBack)
    void onBackClicked() {
        finish();
    }

    @Click(R.id.tvShare)
    void onShareClicked() {
        // Auth params are set on the shared manager right before shareText, so the share below
        // runs with this app id.
        WechatShareManager manager = WechatShareManager.getInstance();
        manager.setAuthParams(WechatAuthParams.create("YOUR_WECHAT_APP_ID"));
        manager.shareText(new ShareCallback() {
            @Override
            public void onShareResult(int i, String s, int i1) {
                // Code 3 gets a fixed toast asking the user to install WeChat; every other code
                // shows the message string the callback passes in.
                if (i == 3)
                    ToastUtils.showToast("请安装【微信】再分享", 1);
                else
                    ToastUtils.showToast(s, 1);
                // Only code 0 goes on to the server report; any other code leaves this screen open
                // so the user can share again.
                if (i == 0) {
                    // Share succeeded: report it so the video becomes viewable
                    HairApi.setVideoViewed(new HttpResultCallback() {
                        @Override
                        public void onSuccess(Map<String, String> map, String result, byte[] bytes) {
                            String message = ResponseParser.parseVideoPermissionResult(result);
                            // An empty parsed message is the success case; any other message
                            // leaves video viewing disabled and is not shown to the user.
                            if (message.equals(""))
                                UserSessionManager.getInstance().enableVideoView();
                        }

                        @Override
                        public void onFailure(int i) {
                            // The failure code is ignored; the user is only told to share again.
                            ToastUtils.showToast("提交失败，请重新分享", 1);
                        }
                    });
                    // finish runs as soon as the request is sent, not when it answers, so the
                    // callbacks above fire while this screen is already closing.
                    finish();
                }
            }
        }, WechatTextShareData.create("给苦逼的亲们一个接地气的拓客交流APP--酷剪。用不用随你，反正隔壁的已偷偷用上了！别怪我没告诉你哦~下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.lormetia.hairmanager",
                "给苦逼的亲们一个接地气的拓客交流APP--酷剪。用不用随你，反正隔壁的已偷偷用上了！别怪我没告诉你哦~下载地址：http://a.app.qq.com/o/simple.jsp?pkgname=com.lormetia.hairmanager", "com.lormetia.hairmanager.beta.wxapi.WXEntryActivity", 1, "YOUR_WECHAT_APP_ID"));
    }
}
