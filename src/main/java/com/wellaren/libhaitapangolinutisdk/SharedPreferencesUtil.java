package com.wellaren.libhaitapangolinutisdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

/**
 * The app's settings, such as "ad" ("1" turns the ads on) and "sp_privacy", read through the
 * application that GameSDKConfig holds.
 */
public class SharedPreferencesUtil {
    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getPreferences() {
        return GameSDKConfig.getApplication().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getData(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /**
     * Returns the stored value of the default's type (String, Integer, Boolean, Float or Long).
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = getPreferences();
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
