/*
 * Loads and plays one rewarded video at a time through the GroMore mediation SDK and reports the
 * result to an AdCallback. One shared instance is set up by init, which builds the listeners and
 * then the AdRewardManager that carries the load callback. loadRewardAd then stores the page and
 * the callback and starts a load. When the SDK reports the video cached, showRewardAd plays it
 * with a main listener and a separate play-again listener. Closing the ad reports success only if
 * completion or reward verification was seen, while load or show failures report error.
 */
package com.wellaren.libhaitapangolinutisdk.gromore;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.callback.AdCallback;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;
import com.wellaren.libhaitapangolinutisdk.gromore.manager.AdRewardManager;

import java.util.Map;

public class GMRewardVideoAd {

    private static final String TAG = GMRewardVideoAd.class.getSimpleName();

    /**
     * Created lazily by getInstance, so every caller shares the same load state and callback.
     */
    private static GMRewardVideoAd singleton;

    private String mAdUnitId;//广告id

    private boolean mLoadSuccess;//广告加载成功标志
    /**
     * No code in this class sets this false, so each cached ad is played at once without the
     * caller calling showRewardAd.
     */
    private boolean mIsLoadedAndShow = true;//存在未展示的广告，在穿山甲回调广告缓存成功后，展示广告
    /**
     * Set by onVideoComplete or onRewardVerify and read on close to choose success or error;
     * loadRewardAd resets it for each new load.
     */
    private boolean mVideoComplete = false;

    private Activity mActivity;
    private AdRewardManager mAdRewardManager;
    private GMRewardedAdListener mGMRewardedAdListener;
    private GMRewardedAdListener mGMRewardedPlayAgainListener;
    /**
     * Replaced on every loadRewardAd, so load and show results go to the caller of the latest
     * load.
     */
    private AdCallback mAdCallback;

    public static GMRewardVideoAd getInstance(){
        if (singleton == null){
            singleton = new GMRewardVideoAd();
        }
        return singleton;
    }

    /**
     * The listeners are built before the loader, and this must run before loadRewardAd, which uses
     * the manager created here.
     */
    public void init(String adUnitId){
        mAdUnitId = adUnitId;
        initListener();
        initAdLoader();
    }

    public void initAdLoader() {
        mAdRewardManager = new AdRewardManager(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Clearing the flag keeps a later showRewardAd from playing, and the caller is
                // told the load failed.
                mLoadSuccess = false;
                Utils.log(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();
                mAdCallback.error();
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Only marks success; playback waits for onRewardVideoCached, when the video is
                // stored locally.
                mLoadSuccess = true;
                Utils.log(TAG, "load RewardVideo ad success !");
                mAdRewardManager.printLoadAdInfo();
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoCached() {
                mLoadSuccess = true;
                Utils.log(TAG, "onRewardVideoCached....缓存成功");
                if (mIsLoadedAndShow) {
                    showRewardAd();
                }
            }

        });
    }

    public void initListener(){


        //创建激励视频广告接口监听类
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Utils.log(TAG, "onRewardedAdShow" );
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                // A null error returns early, so the caller gets no error callback in that case.
                if (adError == null){
                    return;
                }
                Utils.log(TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
                mAdCallback.error();
            }

            @Override
            public void onRewardClick() {
                Utils.log(TAG, "onRewardClick" );
            }

            @Override
            public void onRewardedAdClosed() {
                Utils.log(TAG, "onRewardedAdClosed" );
                // Example: a video played to the end and then closed gives successful(), but one
                // closed early with neither completion nor verification gives error().
                if (mVideoComplete){
                    mAdCallback.successful();
                }else {
                    mAdCallback.error();
                }
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Utils.log(TAG, "onVideoComplete" );
                mVideoComplete = true;
            }
            //视频播放失败回调
            @Override
            public void onVideoError() {
                Utils.log(TAG, "onVideoError" );
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // Reward verification also counts as completion, so success is reported on close
                // even if onVideoComplete did not fire.
                mVideoComplete = true;
                Utils.log(TAG, "onRewardVerify" );
            }

            @Override
            public void onSkippedVideo() {

            }

        };

        //创建激励视频广告接口监听类---重复播放
        mGMRewardedPlayAgainListener = new GMRewardedAdListener() {

            @Override
            public void onRewardedAdShow() {
                Utils.log(TAG, "onRewardedAdShow---play again" );
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (adError == null){
                    return;
                }
                Utils.log(TAG, "onRewardedAdShowFail---play again, errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onRewardClick() {
                Utils.log(TAG, "onRewardClick---play again" );
            }

            @Override
            public void onRewardedAdClosed() {
                Utils.log(TAG, "onRewardedAdClosed---play again" );
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Utils.log(TAG, "onVideoComplete---play again" );
            }
            //视频播放失败回调
            @Override
            public void onVideoError() {
                Utils.log(TAG, "onVideoError---play again" );
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // For rewards whose adnName is "gdt", the transId from the custom data is logged.
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Utils.log(TAG, "rewardItem gdt: " + customData.get("transId"));
                            break;
                    }
                }
                Utils.log(TAG, "onRewardVerify---play again" );
            }

            @Override
            public void onSkippedVideo() {

            }

        };

    }

    public void loadRewardAd(Activity activity, AdCallback adCallback){

        // A stored "ad" value of "0", or no stored value, turns ads off: the method returns
        // without loading and without calling adCallback.
        String ad = SharedPreferencesUtil.getData("ad", "0");
        if (ad.equals("0")){
            return;
        }

        // 请求相关权限
        GMMediationAdSdk.requestPermissionIfNecessary(GameSDKConfig.getApplication());

        // Both flags are reset before the load, so a finished or failed earlier ad cannot decide
        // the result of this one.
        mActivity = activity;
        //加载成功标志，false表示未加载成功
        mLoadSuccess = false;
        mVideoComplete = false;
        mAdCallback = adCallback;
        //动态设置展示激励视频的页面
        mAdRewardManager.setActivity(mActivity);
        //拉取广告
        mAdRewardManager.loadAdWithCallback(mAdUnitId, 1);

    }

    public void showRewardAd(){

        // Plays only after a successful load when the SDK reports the ad ready; otherwise nothing
        // happens and no callback fires.
        if (mLoadSuccess && mAdRewardManager != null && mAdRewardManager.getGMRewardAd() != null && mAdRewardManager.getGMRewardAd().isReady()) {
            mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);

            //需要进行重复播放实验的 ad unit 需要
            mAdRewardManager.getGMRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener);
            mAdRewardManager.getGMRewardAd().showRewardAd(mActivity);
            mAdRewardManager.printShowAdInfo();
            // Clearing the flag stops a second call from replaying the same ad until another load
            // succeeds.
            mLoadSuccess = false;
        }

    }

    /**
     * Does nothing if init was never called, since the manager is only created there.
     */
    protected void destroy() {
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
    }


    public String getAdUnitId() {
        return mAdUnitId;
    }

    /**
     * Takes effect on the next loadRewardAd, which passes the id to the manager.
     */
    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * This page is the one showRewardAd plays on; the manager only receives a page inside
     * loadRewardAd.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
