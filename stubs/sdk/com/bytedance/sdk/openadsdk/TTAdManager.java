/*
 * Stand-in for the Pangolin ad SDK, an ad service that no registry here serves: only the members
 * that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
