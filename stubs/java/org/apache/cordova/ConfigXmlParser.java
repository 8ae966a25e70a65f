// Stand-in for Apache Cordova's org.apache.cordova.ConfigXmlParser (served cordova-android builds need
// AndroidX AppCompat): reads the app's res/xml/config.xml, its <feature> plugin entries
// (param android-package = the plugin class, param onload) and its <preference> values.
package org.apache.cordova;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

public class ConfigXmlParser {
    private static final String TAG = "ConfigXmlParser";

    private final CordovaPreferences prefs = new CordovaPreferences();
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<PluginEntry>();

    public CordovaPreferences getPreferences() {
        return prefs;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public void parse(Context action) {
        int id = action.getResources().getIdentifier("config", "xml", action.getClass().getPackage().getName());
        if (id == 0) {
            id = action.getResources().getIdentifier("config", "xml", action.getPackageName());
            if (id == 0) {
                Log.e(TAG, "res/xml/config.xml is missing!");
                return;
            }
        }
        parse(action.getResources().getXml(id));
    }

    public void parse(XmlPullParser xml) {
        String service = null;
        String pluginClass = null;
        boolean onload = false;
        try {
            int event = xml.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = xml.getName();
                    // Only <feature>, <param> and <preference> are read in this stub, so a
                    // <content src> tag is skipped and no launch URL is kept, unlike Cordova's
                    // parser, which stores it for getLaunchUrl.
                    if (name.equals("feature")) {
                        service = xml.getAttributeValue(null, "name");
                        pluginClass = null;
                        onload = false;
                    } else if (name.equals("param") && service != null) {
                        String paramType = xml.getAttributeValue(null, "name");
                        // Only android-package names the plugin class in this stub, while
                        // Cordova's parser also takes a param named package.
                        if (paramType.equals("android-package"))
                            pluginClass = xml.getAttributeValue(null, "value");
                        else if (paramType.equals("onload"))
                            onload = "true".equals(xml.getAttributeValue(null, "value"));
                    } else if (name.equals("preference")) {
                        prefs.set(xml.getAttributeValue(null, "name"), xml.getAttributeValue(null, "value"));
                    }
                } else if (event == XmlPullParser.END_TAG && xml.getName().equals("feature")) {
                    if (service != null && pluginClass != null)
                        pluginEntries.add(new PluginEntry(service, pluginClass, onload));
                    service = null;
                }
                event = xml.next();
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, "config.xml", e);
        } catch (IOException e) {
            Log.e(TAG, "config.xml", e);
        }
    }
}
