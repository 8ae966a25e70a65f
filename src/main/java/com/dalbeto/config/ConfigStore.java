package com.dalbeto.config;

import com.dalbeto.algorithm.JKFile;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The library's own settings, kept in the CacheFile JKFile.GetPublicPath() + "/JKCache/APK/Config".
 * A key never put reads as "", 0 or an empty list.
 */
public class ConfigStore {

    private static CacheFile file() {
        return new CacheFile(JKFile.GetPublicPath() + "/JKCache/APK/Config");
    }

    public static String getString(String key) {
        return file().get(key);
    }

    public static void putString(String key, String value) {
        file().put(key, value);
    }

    public static long getLong(String key) {
        String value = file().get(key);
        try {
            return value.equals("") ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void putLong(String key, long value) {
        file().put(key, String.valueOf(value));
    }

    /** The list is kept as a JSON array of strings. */
    public static ArrayList<String> getStringList(String key) {
        ArrayList<String> list = new ArrayList<String>();
        String value = file().get(key);
        if (!value.equals("")) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A damaged value reads as an empty list.
            }
        }
        return list;
    }

    public static void putStringList(String key, ArrayList<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String item : list) {
                array.put(item);
            }
        }
        file().put(key, array.toString());
    }
}
