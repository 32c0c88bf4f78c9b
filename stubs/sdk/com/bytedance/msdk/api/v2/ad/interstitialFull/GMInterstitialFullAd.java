/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMAd;

/** A shown ad reports itself shown and closed; a show on no live page fails. */
public class GMInterstitialFullAd extends GMAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(adUnitId);
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        load(callback::onInterstitialFullAdLoad, callback::onInterstitialFullLoadFail);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        show(activity, () -> {
            listener.onInterstitialFullShow();
            listener.onInterstitialFullClosed();
        }, adError -> listener.onInterstitialFullShowFail(adError));
    }
}
