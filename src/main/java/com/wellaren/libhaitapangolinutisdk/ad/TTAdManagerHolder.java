package com.wellaren.libhaitapangolinutisdk.ad;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

/**
 * Starts the Pangolin SDK once with the application and hands out its TTAdManager.
 */
public class TTAdManagerHolder {
    private static boolean sInit;

    /**
     * Returns null while GameSDKConfig has no application.
     */
    public static TTAdManager get() {
        if (!sInit) {
            Application application = GameSDKConfig.getApplication();
            if (application == null) {
                return null;
            }
            TTAdSdk.init(application);
            sInit = true;
        }
        return TTAdSdk.getAdManager();
    }
}
