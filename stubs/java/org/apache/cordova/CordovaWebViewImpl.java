// Stand-in for Apache Cordova's org.apache.cordova.CordovaWebViewImpl together with its PluginManager
// (served cordova-android builds need AndroidX AppCompat). init makes the plugins marked onload and
// hands every navigation of the engine's web view to them, with Cordova's decisions and defaults: a
// plugin that overrides the loading takes it; else a plugin's shouldAllowNavigation (default: only
// file:// and about:blank) lets the web view load it; else shouldOpenExternalUrl opens it in another
// app; else it is blocked. Page start and finish reach CordovaInterface.onMessage as "onPageStarted"
// and "onPageFinished". No JavaScript bridge (exec) is offered.
package org.apache.cordova;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private static final String TAG = "CordovaWebViewImpl";

    private final CordovaWebViewEngine engine;
    private CordovaInterface cordova;
    private final List<CordovaPlugin> plugins = new ArrayList<CordovaPlugin>();

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        this.cordova = cordova;
        engine.init(this, cordova, new EngineClient());
        for (PluginEntry entry : pluginEntries) {
            if (!entry.onload)
                continue;
            try {
                CordovaPlugin plugin = (CordovaPlugin) Class.forName(entry.pluginClass).newInstance();
                plugin.privateInitialize(cordova, this);
                plugins.add(plugin);
            } catch (Exception e) {
                Log.e(TAG, "Plugin " + entry.service + " (" + entry.pluginClass + ") could not be made", e);
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!url.startsWith("javascript:") && !shouldAllowNavigation(url)) {
            Log.w(TAG, "Blocked navigation to non-allowed URL: " + url);
            return;
        }
        engine.loadUrl(url);
    }

    private boolean shouldAllowNavigation(String url) {
        for (CordovaPlugin plugin : plugins) {
            Boolean result = plugin.shouldAllowNavigation(url);
            if (result != null)
                return result;
        }
        return url.startsWith("file://") || url.startsWith("about:blank");
    }

    private class EngineClient implements CordovaWebViewEngine.Client {
        @Override
        public boolean onNavigationAttempt(String url) {
            for (CordovaPlugin plugin : plugins) {
                if (plugin.onOverrideUrlLoading(url))
                    return true;
            }
            if (shouldAllowNavigation(url))
                return false;
            for (CordovaPlugin plugin : plugins) {
                Boolean result = plugin.shouldOpenExternalUrl(url);
                if (result != null) {
                    if (result) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        cordova.getActivity().startActivity(intent);
                        return true;
                    }
                    break;
                }
            }
            Log.w(TAG, "Blocked navigation to non-allowed URL: " + url);
            return true;
        }

        @Override
        public boolean shouldAllowRequest(String url) {
            for (CordovaPlugin plugin : plugins) {
                Boolean result = plugin.shouldAllowRequest(url);
                if (result != null)
                    return result;
            }
            if (url.startsWith("blob:") || url.startsWith("data:") || url.startsWith("about:blank"))
                return true;
            if (url.startsWith("file://"))
                return !url.contains("/app_webview/");
            return false;
        }

        @Override
        public void onPageStarted(String url) {
            cordova.onMessage("onPageStarted", url);
        }

        @Override
        public void onPageFinishedLoading(String url) {
            cordova.onMessage("onPageFinished", url);
        }
    }
}
