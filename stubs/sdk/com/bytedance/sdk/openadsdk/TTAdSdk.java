/*
 * Stand-in for the Pangolin ad SDK, an ad service that no registry here serves: only the members
 * that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager sManager;

    public static void init(Context context) {
        sManager = new TTAdManager();
    }

    /** Null until init. */
    public static TTAdManager getAdManager() {
        return sManager;
    }
}
