/*
 * Writes debug-level log lines, under a caller's tag or under the library's shared TAG.
 */
package com.wellaren.libhaitapangolinutisdk;

import android.util.Log;

/**
 * Logging for the ad library.
 */
public class Utils {
    public static final String TAG = "LibHaiTaPangolinUtiSdk";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logMessg(String msg) {
        log(TAG, msg);
    }
}
