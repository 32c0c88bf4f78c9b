/*
 * Wraps one GroMore reward ad at a time. setActivity supplies the page, and loadAdWithCallback
 * destroys the old ad and loads a new one with the callback fixed at construction. getGMRewardAd
 * hands out the current ad. The print methods log that ad's load info and do nothing before the
 * first load.
 */
package com.wellaren.libhaitapangolinutisdk.gromore.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.Utils;

/**
 * Loads GroMore reward video ads for the page given by setActivity, and reports each to the load
 * callback given at construction.
 */
public class AdRewardManager {
    private static final String TAG = AdRewardManager.class.getSimpleName();

    /**
     * Null until setActivity runs; each new ad gets it as is, so setActivity should come before
     * loading.
     */
    private Activity mActivity;
    private GMRewardAd mGMRewardAd;
    private final GMRewardedAdLoadCallback mGMRewardedAdLoadCallback;

    public AdRewardManager(GMRewardedAdLoadCallback gmRewardedAdLoadCallback) {
        mGMRewardedAdLoadCallback = gmRewardedAdLoadCallback;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public GMRewardAd getGMRewardAd() {
        return mGMRewardAd;
    }

    /**
     * Each load drops the previous ad and requests a new one.
     */
    public void loadAdWithCallback(String adUnitId, int orientation) {
        // Releases the ad from the previous call, if any, before the field is replaced below.
        destroy();
        // orientation only goes into this log line; the ad is built from the activity and unit id
        // alone.
        Utils.log(TAG, "load reward ad " + adUnitId + ", orientation " + orientation);
        mGMRewardAd = new GMRewardAd(mActivity, adUnitId);
        mGMRewardAd.loadAd(mGMRewardedAdLoadCallback);
    }

    public void printLoadAdInfo() {
        printInfo("load");
    }

    public void printLoadFailAdnInfo() {
        printInfo("load fail");
    }

    public void printShowAdInfo() {
        printInfo("show");
    }

    private void printInfo(String what) {
        if (mGMRewardAd != null) {
            Utils.log(TAG, what + " infos: " + mGMRewardAd.getAdLoadInfoList());
        }
    }

    public void destroy() {
        if (mGMRewardAd != null) {
            mGMRewardAd.destroy();
        }
    }
}
