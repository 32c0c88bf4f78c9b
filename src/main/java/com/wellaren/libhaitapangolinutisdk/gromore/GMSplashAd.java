/*
 * Shows a GroMore splash ad in a container view, then opens a target activity and finishes the
 * splash page. After init builds the show listener and then the AdSplashManager, loadSplashAd
 * stores the page, target class and container and starts the load. A successful load shows the ad
 * in the container. Load failure or timeout, show failure, skip and dismiss all lead to
 * goToMainActivity, which relies on the values that loadSplashAd stored.
 */
package com.wellaren.libhaitapangolinutisdk.gromore;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;
import com.wellaren.libhaitapangolinutisdk.gromore.manager.AdSplashManager;

public class GMSplashAd {

    private static final String TAG = GMSplashAd.class.getSimpleName();

    private static GMSplashAd singleton;

    private String mAdUnitId = "";//开屏广告id
    private boolean mForceLoadBottom = false;//是否强制加载底部广告，默认是不强制加载底部广告的

    private Activity mActivity;
    private AdSplashManager mAdSplashManager;
    private ViewGroup mSplashContainer;
    /**
     * Target page opened when the splash flow ends; loadSplashAd sets it.
     */
    private Class mToClass;
    private GMSplashAdListener mSplashAdListener;

    /**
     * Created lazily on first call, so every caller shares the same manager and stored page.
     */
    public static GMSplashAd getInstance(){
        if (singleton == null){
            singleton = new GMSplashAd();
        }
        return singleton;
    }
    /**
     * The listener must exist before initAdLoader, because it is handed to the AdSplashManager
     * constructor.
     */
    public void init(String adUnitId){
        mAdUnitId = adUnitId;
        initListener();
        initAdLoader();

    }

    /**
     * When the stored "ad" value is "0" or missing, no ad is loaded and toClass starts at once.
     */
    public void loadSplashAd(Activity activity, Class toClass, ViewGroup splashContainer){

        String ad = SharedPreferencesUtil.getData("ad", "0");
        if (ad.equals("0")){
            activity.startActivity(new Intent(activity, toClass));
            activity.finish();
            return;
        }

        // 请求相关权限
        GMMediationAdSdk.requestPermissionIfNecessary(GameSDKConfig.getApplication());

        // These are stored before loading because each end path in goToMainActivity reads them.
        mActivity = activity;
        mToClass = toClass;

        //动态设置展示开屏的页面
        mAdSplashManager.setActivity(mActivity);

        //拉取广告
        mSplashContainer = splashContainer;
        // The container was stored just before this call so that onSplashAdLoadSuccess can show
        // the ad in it.
        mAdSplashManager.loadSplashAd(mAdUnitId);


    }

    public void initListener(){
        //创建开屏广告监听器
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Utils.log(TAG, "onAdClicked" );
            }

            @Override
            public void onAdShow() {
                Utils.log(TAG, "onAdShow" );
            }

            // A failed show still moves on to the target page, so the user is not left on the
            // splash screen.
            @Override
            public void onAdShowFail(AdError adError) {
                Utils.log(TAG, "onAdShowFail" );
                goToMainActivity();
            }

            // Skipping leaves the splash the same way a normal dismissal does.
            @Override
            public void onAdSkip() {
                Utils.log(TAG, "onAdSkip");
                goToMainActivity();
            }

            @Override
            public void onAdDismiss() {
                Utils.log(TAG, "onAdDismiss");
                goToMainActivity();
            }

        };

    }

    public void initAdLoader(){
        // mActivity is still null when init runs this, and the page reaches the manager later
        // through setActivity in loadSplashAd.
        mAdSplashManager = new AdSplashManager(mActivity, mForceLoadBottom, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Utils.log(TAG, adError.message );
                Utils.log(TAG, "load splash ad error : " + adError.code + ", " + adError.message);

                // The ad object can exist after a failure, so its load info list is logged when
                // present.
                if (mAdSplashManager.getSplashAd() != null) {
                    Utils.log(TAG,"ad load infos: " + mAdSplashManager.getSplashAd().getAdLoadInfoList());
                }

                goToMainActivity();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                Utils.log(TAG, "load splash ad success ");

                mAdSplashManager.printInfo();

                //加载成功后在容器中展示开屏广告
                mAdSplashManager.getSplashAd().showAd(mSplashContainer);

            }

            // A timeout is handled like a load failure and opens the target page.
            @Override
            public void onAdLoadTimeout() {
                goToMainActivity();
            }

        }, mSplashAdListener);
    }

    /**
     * This is the end point for load failure or timeout, show failure, skip and dismiss. It needs
     * loadSplashAd to have set the activity, target class and container. The splash page is
     * finished, so going back does not return to it.
     */
    private void goToMainActivity(){
        Intent intent = new Intent(mActivity, mToClass);
        mActivity.startActivity(intent);
        // Removes the ad views from the container before the splash page is finished.
        mSplashContainer.removeAllViews();
        mActivity.finish();
    }
}
