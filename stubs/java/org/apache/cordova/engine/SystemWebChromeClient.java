// Stand-in for Apache Cordova's org.apache.cordova.engine.SystemWebChromeClient (served
// cordova-android builds need AndroidX AppCompat): the WebChromeClient of a SystemWebViewEngine.
package org.apache.cordova.engine;

import android.webkit.WebChromeClient;

public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }
}
