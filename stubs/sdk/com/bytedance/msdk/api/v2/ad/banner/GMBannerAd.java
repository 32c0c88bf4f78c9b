/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.v2.GMAd;

/** Once loaded, a plain view. */
public class GMBannerAd extends GMAd {
    private final Activity activity;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void loadAd(GMBannerAdLoadCallback callback) {
        load(callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    /** Null until loaded. */
    public View getBannerView() {
        if (!isReady()) {
            return null;
        }
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        return view;
    }
}
