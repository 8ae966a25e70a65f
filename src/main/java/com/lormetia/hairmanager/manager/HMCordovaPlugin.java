package com.lormetia.hairmanager.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.apache.cordova.CordovaPlugin;

public class HMCordovaPlugin extends CordovaPlugin {
    public HMCordovaPlugin() {
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        return true;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        return true;
    }

    @Override
    public boolean onOverrideUrlLoading(String url) {
        if (!url.startsWith("file://") && !url.startsWith("data:")) {
            // The non-short-circuit | evaluates every startsWith, but the result is the same as
            // with ||.
            if (url.startsWith("tel") | url.startsWith("geo") | url.startsWith("mailto") | url.startsWith("sms") | url.startsWith("market")) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Clearing the component and selector leaves the target app chosen only by
                    // action, category and data.
                    intent.setComponent(null);
                    // setSelector exists only from API 15, hence the version check.
                    if (Build.VERSION.SDK_INT >= 15) {
                        intent.setSelector(null);
                    }

                    this.cordova.getActivity().startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return true;
                }
            }

            this.webView.loadUrl(url);
            return true;
        } else {
            return url.contains("app_webview");
        }
    }

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        return false;
    }

    /**
     * Only the app's own local pages may reach the native plugins; a remote page may not.
     */
    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        return url.startsWith("file://");
    }
}
