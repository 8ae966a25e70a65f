// Stand-in for Apache Cordova's org.apache.cordova.CordovaPreferences (served cordova-android builds
// need AndroidX AppCompat): the <preference> values of res/xml/config.xml, names in lower case.
package org.apache.cordova;

import java.util.HashMap;
import java.util.Locale;

public class CordovaPreferences {
    private final HashMap<String, String> prefs = new HashMap<String, String>();

    public void set(String name, String value) {
        prefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }
}
