// Stand-in for Apache Cordova's org.apache.cordova.CordovaWebViewEngine (served cordova-android builds
// need AndroidX AppCompat): the web view under a CordovaWebView, reporting page events to its Client.
package org.apache.cordova;

public interface CordovaWebViewEngine {
    void init(CordovaWebView parentWebView, CordovaInterface cordova, Client client);

    void loadUrl(String url);

    void destroy();

    interface Client {
        /** true when the navigation is taken care of and the web view must not load the URL itself. */
        boolean onNavigationAttempt(String url);

        boolean shouldAllowRequest(String url);

        void onPageStarted(String url);

        void onPageFinishedLoading(String url);
    }
}
