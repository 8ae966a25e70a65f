// Stand-in for Apache Cordova's org.apache.cordova.PluginEntry (served cordova-android builds need
// AndroidX AppCompat): a <feature> of res/xml/config.xml.
package org.apache.cordova;

public class PluginEntry {
    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public PluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
