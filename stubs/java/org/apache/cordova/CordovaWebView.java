// Stand-in for Apache Cordova's org.apache.cordova.CordovaWebView (served cordova-android builds need
// AndroidX AppCompat).
package org.apache.cordova;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    void loadUrl(String url);
}
