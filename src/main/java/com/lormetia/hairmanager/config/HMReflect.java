package com.lormetia.hairmanager.config;

import android.content.Intent;

import com.dalbeto.activity.JKBaseActivity;
import com.dalbeto.algorithm.JKFile;
import com.dalbeto.im.callback.MessageListener;
import com.dalbeto.im.callback.ResultCallback;
import com.dalbeto.config.CacheFile;
import com.dalbeto.config.JKSystem;
import com.dalbeto.control.ToastUtils;
import com.dalbeto.jpushim.JMessageManager;
import com.dalbeto.stack.ActivityStack;
import com.lormetia.hairmanager.activity.HMWebViewActivity_;
import com.lormetia.hairmanager.manager.UserSessionManager;

/**
 * Each method performs one debug action and returns a short text saying what it did or why it did
 * nothing.
 */
public class HMReflect {

    public static String test(){
        Intent intent = new Intent(JKSystem.GetCurrentActivity(), HMWebViewActivity_.class);
        intent.putExtra("Url", "http://test.example/te/tu.html");
        JKSystem.GetCurrentActivity().StartActivity(intent);
        return "进入测试页面";
    }

    public static String getactivity(){
        StringBuilder result=new StringBuilder();
        // Lists the activity stack by simple class name, with CRLF between entries. An empty stack
        // gives "". Every entry must be a JKBaseActivity or the cast throws.
        for(int i=0;i<ActivityStack.getActivities().size();i++){
            JKBaseActivity activity=(JKBaseActivity)ActivityStack.getActivities().get(i);
            if(i!=0){
                result.append("\r\n");
            }
            result.append(activity.getClass().getSimpleName());
        }
        return result.toString();
    }

    public static String resetguide(){
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        // Same file, key and value that VersionUpgrader writes in its guide resets.
        file.put("HAIRCHANGE_GUIDE","0");
        return "重置引导页成功";
    }

    public static String resetlogin(){
        UserSessionManager.getInstance().clearLogin();
        return "重置用户登录成功";
    }

    public static String registerjpushim(){
        String str="";
        // Registration needs a logged-in user because the IM account name is built from the uid.
        if(UserSessionManager.getInstance().isLoggedIn()) {
            // The outcome arrives later as a toast. The returned text only says the request was
            // made.
            JMessageManager.getInstance().register(
                    "uid_"+UserSessionManager.getInstance().getUid(),
                    "123456", new ResultCallback() {
                        @Override
                        public void onResult(boolean succeed, String message) {
                            ToastUtils.showToast(message, 1);
                        }
                    });
            str = "注册极光IM";
        }else{
            str="用户没有登录";
        }
        return str;
    }

    public static String sendmessage(String str){
        String result="";
        // Sending needs an IM login, not just an app login.
        if(JMessageManager.getInstance().isLoggedIn()){
            JMessageManager.getInstance().sendTextMessage(
                    "uid_48733",str);
            result="发送聊天信息";
        }else{
            result="极光IM未登录";
        }
        return result;
    }

    public static String receivemessage(){
        String result="";
        if(JMessageManager.getInstance().isLoggedIn()) {
            // Each call sets a listener that toasts incoming messages as "account:content".
            JMessageManager.getInstance().setMessageListener(new MessageListener() {
                @Override
                public void onMessage(String account, String content) {
                    ToastUtils.showToast(account + ":" + content, 1);
                }
            });
            result="接收聊天信息";
        }else{
            result="极光IM未登录";
        }
        return result;
    }

    public static String changeimpassword(){
        String result="";
        if(JMessageManager.getInstance().isLoggedIn()) {
            // As with registration, the result is shown by toast after this method has returned.
            JMessageManager.getInstance().updatePassword(
                    "uid_"+UserSessionManager.getInstance().getUid(), "123456", new ResultCallback() {
                @Override
                public void onResult(boolean succeed, String message) {
                    ToastUtils.showToast(message, 1);
                }
            });
            result="修改IM密码";
        }else{
            result="极光IM未登录";
        }
        return result;
    }

    public static String resetprice(){
        CacheFile file=new CacheFile(JKFile.GetPublicPath()+"/APK/Config");
        // Clears the price-list demo flag in the same config file that holds the guide flag.
        file.put("HAIRCHANGE_PRICEDEMO","0");
        return "重置价目表引导成功";
    }

    public static String clean(){
        JKSystem.ClearData();
        return "清除应用缓存成功";
    }
}
