/*
 * Keeps one lazily created helper for the process, with one show listener shared by all its loads.
 * loadInterFullAd checks the "ad" switch, asks for permissions through GameSDKConfig's
 * application, and builds an ad for the activity and the configured interstitial unit id. From the
 * asynchronous load callback it attaches the listener and shows the ad on that same activity. Load
 * and show failures are only logged, and nothing retries.
 */
package com.wellaren.libhaitapangolinutisdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

/**
 * Process-wide interstitial helper: loads a GroMore full-screen interstitial and shows it once
 * loaded.
 */
public class GMInterstitialFullAd {

    /**
     * The simple class name, "GMInterstitialFullAd", is the log tag under which tests search for
     * these messages.
     */
    private static final String TAG = GMInterstitialFullAd.class.getSimpleName();

    private static GMInterstitialFullAd singleton;

    /**
     * It only logs, and because one instance serves every load it holds no per-ad state.
     */
    private final GMInterstitialFullAdListener mInterstitialFullAdListener = new GMInterstitialFullAdListener() {
        @Override
        public void onInterstitialFullShow() {
            Utils.log(TAG, "onInterstitialFullShow");
        }

        @Override
        public void onInterstitialFullShowFail(AdError adError) {
            Utils.log(TAG, "onInterstitialFullShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
        }

        @Override
        public void onInterstitialFullClosed() {
            Utils.log(TAG, "onInterstitialFullClosed");
        }
    };

    public static GMInterstitialFullAd getInstance() {
        if (singleton == null) {
            singleton = new GMInterstitialFullAd();
        }
        return singleton;
    }

    /**
     * When the stored "ad" value is "0" or missing, this returns and nothing is shown.
     */
    public void loadInterFullAd(final Activity activity) {
        // Same switch as the banner: only "0", or no stored value, skips the ad.
        String ad = SharedPreferencesUtil.getData("ad", "0");
        if (ad.equals("0")) {
            return;
        }

        // 请求相关权限
        GMMediationAdSdk.requestPermissionIfNecessary(GameSDKConfig.getApplication());

        // Fully qualified since the SDK type has this class's name; each call builds a new ad.
        final com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd interFullAd =
                new com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd(activity, GameSDKConfig.getGMInterFullUnitId());
        interFullAd.loadAd(new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Utils.log(TAG, "load interstitial full ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Utils.log(TAG, "load interstitial full ad success ");
                // The listener is attached before showAd, so the show and close callbacks for this
                // ad reach it.
                interFullAd.setAdInterstitialFullListener(mInterstitialFullAdListener);
                // The ad is shown on the activity given to this call, captured when the load
                // began.
                interFullAd.showAd(activity);
            }
        });
    }
}
