/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMAd;

/** A plain view in the container; it reports itself shown, and is dismissed a moment later. */
public class GMSplashAd extends GMAd {
    public static final long SHOW_TIME_MS = 1000;
    private final Activity activity;
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(adUnitId);
        this.activity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    public void showAd(ViewGroup container) {
        if (!takeReady()) {
            return;
        }
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MAIN.post(listener::onAdShow);
        MAIN.postDelayed(listener::onAdDismiss, SHOW_TIME_MS);
    }
}
