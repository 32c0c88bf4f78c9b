/*
 * Each loadSplashAd call builds one GroMore splash ad for the current activity, with the listener
 * and load callback fixed at construction. The latest ad is kept for getSplashAd and printInfo.
 * setActivity can swap the constructor's activity before a later load.
 */
package com.wellaren.libhaitapangolinutisdk.gromore.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.Utils;

/**
 * Loads GroMore splash ads for the page given by setActivity; the load callback and the ad
 * listener are given at construction.
 */
public class AdSplashManager {
    private static final String TAG = AdSplashManager.class.getSimpleName();

    private Activity mActivity;
    /**
     * Only written to the log; it does not change how the ad is built or loaded.
     */
    private final boolean mForceLoadBottom;
    private GMSplashAd mSplashAd;
    private final GMSplashAdLoadCallback mSplashAdLoadCallback;
    private final GMSplashAdListener mSplashAdListener;

    public AdSplashManager(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback splashAdLoadCallback, GMSplashAdListener splashAdListener) {
        mActivity = activity;
        mForceLoadBottom = forceLoadBottom;
        mSplashAdLoadCallback = splashAdLoadCallback;
        mSplashAdListener = splashAdListener;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public GMSplashAd getSplashAd() {
        return mSplashAd;
    }

    public void loadSplashAd(String adUnitId) {
        Utils.log(TAG, "load splash ad " + adUnitId + ", force load bottom " + mForceLoadBottom);
        mSplashAd = new GMSplashAd(mActivity, adUnitId);
        // The listener goes on before loadAd so it is in place for everything this load triggers.
        mSplashAd.setAdSplashListener(mSplashAdListener);
        mSplashAd.loadAd(mSplashAdLoadCallback);
    }

    public void printInfo() {
        // Before any load there is no ad, so nothing is logged.
        if (mSplashAd != null) {
            Utils.log(TAG, "splash infos: " + mSplashAd.getAdLoadInfoList());
        }
    }
}
