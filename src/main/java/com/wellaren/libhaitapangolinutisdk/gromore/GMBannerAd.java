/*
 * Keeps one lazily created helper for the process. Each loadBannerAd call checks the stored "ad"
 * switch and asks GroMore for permissions through GameSDKConfig's application. It then builds a
 * new banner for the given activity and the configured banner unit id, and fills the container
 * from the asynchronous load callback.
 */
package com.wellaren.libhaitapangolinutisdk.gromore;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

/**
 * Process-wide banner helper: loads a GroMore banner into the given container.
 */
public class GMBannerAd {

    private static final String TAG = GMBannerAd.class.getSimpleName();

    private static GMBannerAd singleton;

    public static GMBannerAd getInstance() {
        if (singleton == null) {
            singleton = new GMBannerAd();
        }
        return singleton;
    }

    /**
     * When the stored "ad" value is "0" or missing, this returns and the container stays empty.
     */
    public void loadBannerAd(Activity activity, final RelativeLayout bannerContainer) {
        // Only the exact string "0" turns ads off; a missing key reads as "0", while "1" or any
        // other value lets the load go on.
        String ad = SharedPreferencesUtil.getData("ad", "0");
        if (ad.equals("0")) {
            return;
        }

        // 请求相关权限
        GMMediationAdSdk.requestPermissionIfNecessary(GameSDKConfig.getApplication());

        // Fully qualified because the SDK class shares this class's name; the callbacks capture
        // this instance to fetch its view.
        final com.bytedance.msdk.api.v2.ad.banner.GMBannerAd bannerAd =
                new com.bytedance.msdk.api.v2.ad.banner.GMBannerAd(activity, GameSDKConfig.getGMBannerUnitId());
        bannerAd.loadAd(new GMBannerAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                Utils.log(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                // A failed load clears the container, so a banner left from an earlier call
                // disappears too.
                bannerContainer.removeAllViews();
            }

            @Override
            public void onAdLoaded() {
                Utils.log(TAG, "load banner ad success ");
                //加载成功后在容器中展示banner广告
                bannerContainer.removeAllViews();
                // Clearing first keeps at most one banner in the container across repeated
                // successful loads.
                bannerContainer.addView(bannerAd.getBannerView());
            }
        });
    }
}
