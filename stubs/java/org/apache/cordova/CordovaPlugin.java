// Stand-in for Apache Cordova's org.apache.cordova.CordovaPlugin (the served cordova-android builds
// need AndroidX AppCompat, which this code does not use). A plugin answers null/false to leave a
// decision to the others or to the default policy.
package org.apache.cordova;

public class CordovaPlugin {
    public CordovaWebView webView;
    public CordovaInterface cordova;

    public final void privateInitialize(CordovaInterface cordova, CordovaWebView webView) {
        this.cordova = cordova;
        this.webView = webView;
    }

    public Boolean shouldAllowRequest(String url) {
        return null;
    }

    public Boolean shouldAllowNavigation(String url) {
        return null;
    }

    public Boolean shouldAllowBridgeAccess(String url) {
        return null;
    }

    public Boolean shouldOpenExternalUrl(String url) {
        return null;
    }

    public boolean onOverrideUrlLoading(String url) {
        return false;
    }
}
