/*
 * Wraps the bytedance openadsdk ad SDK for an Android game. It loads and shows rewarded video,
 * full-screen video, splash, banner and interaction ads, and reports the outcome to the caller
 * through AdCallback successful() or error(). All state is static, so each ad kind has one shared
 * slot: the loaded ad, the callback it reports to, the splash and banner containers, and a
 * splash-loaded flag. A stored preference "ad" equal to "0" turns most entry points into early
 * returns; the rewarded and full-screen paths report success at once instead. BANNER_FRAME_LAYOUT
 * must be built with initBANNER_FRAME_LAYOUT, and SPLASH_FRAME_LAYOUT must be assigned by the
 * caller, before any banner or splash call, since those methods dereference them without a null
 * check.
 */
package com.wellaren.libhaitapangolinutisdk.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.callback.AdCallback;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

import java.util.List;

public class PangolinAdUtils {
    public static String LOG_TAG = PangolinAdUtils.class.getSimpleName();

    /**
     * Built by initBANNER_FRAME_LAYOUT and pinned to the bottom of the caller's layout.
     * loadBannerAd and displayBanner use it directly, so calling either before init throws
     * NullPointerException.
     */
    public static RelativeLayout BANNER_FRAME_LAYOUT;
    /**
     * No method in this class assigns it. loadSplashAd and closeSplashAd call methods on it, so it
     * must hold a view before the first loadSplashAd.
     */
    public static FrameLayout SPLASH_FRAME_LAYOUT;

    public static Integer
            ACTION_AD_LOAD = 1
            , ACTION_AD_SHOW = 2
    ;
    //视频广告、插屏广告
    private static TTAdNative TTAD_NATIVE_REWARD_VIDEO, TTAD_NATIVE_FULL_SCREEN_VIDEO;
    /**
     * Holds the last loaded rewarded ad. It is replaced by every successful load, including the
     * silent preload that each close starts, and only displayVideo sets it back to null.
     * showRewardVideoAd replays it whenever it is non-null.
     */
    private static TTRewardVideoAd TTAD_REWARD_VIDEO;
    /**
     * Holds a loaded full-screen ad only while it has not been shown. Every show path and every
     * complete, skip or close event nulls it. Only loadFullScreenVideoAd(false, ...) leaves it set
     * for showFullScreenVideoAd to play.
     */
    private static TTFullScreenVideoAd TTAD_FULL_SCREEN_VIDEO;
    // The callers told of the cached ads' skip and close: each show hands in its own callback.
    private static AdCallback REWARD_VIDEO_CALLBACK, FULL_SCREEN_VIDEO_CALLBACK;

    //开屏、banner广告
    private static TTAdNative TTAD_NATIVE;
    //banner
    private static TTNativeExpressAd TTAD_NATIVE_EXPRESS;

    //开屏广告常量
    private static final int SPLASHAD_TIME_OUT = 3000;
    /**
     * The message code posted by loadSplashAd. The same 3000 ms SPLASHAD_TIME_OUT serves both as
     * the handler delay and as the timeout handed to the SDK load.
     */
    private static final int DISPLAY_SPLASHAD = 1;
    //开屏广告是否已经加载：由于开屏广告的特殊性(避免等待时间过长，广告加载策略和普通广告不同)，所以增加此变量进行控制是否展示开屏广告
    private static boolean SPLASHAD_HAS_LOADED = false;

    /**
     * 创建一个Handler，用于处理开屏广告的超时：超时后若广告仍未加载则关闭开屏
     */
    private static WeakHandler SPLASH_HANDLER =new WeakHandler(new WeakHandler.IHandler() {
        @Override
        public void handleMsg(Message msg) {
            switch (msg.what) {
                case DISPLAY_SPLASHAD: {
                    // The flag starts false and is only ever set true, on a load error or a null
                    // ad, and nothing here resets it. While it is false, the delayed message
                    // closes the splash. Once it is true, the timeout message does nothing.
                    if (!SPLASHAD_HAS_LOADED) {
                        closeSplashAd();
                    }
                }
            }
        }
    });


    /**
     * Set just before render() so that both render callbacks can log the elapsed milliseconds.
     */
    private static long BANNER_START_TIME = 0;
    private static boolean HAS_SHOW_DOWNLOAD_ACTIVE = false;
    private static String FULL_VIDEO_TYPE = "-1";
    private static String REWARD_VIDEO_TYPE = "-1";

    /**
     * 加载广告（激励广告：任务中心任务完成后）
     */
    public static void loadRewardVideoAd(final Activity activity, final AdCallback adCallback) {
        // With "ad" stored as "0" (the default when nothing is stored), no request is made and
        // successful() fires at once, so the caller's reward flow proceeds without an ad.
        Object ad = SharedPreferencesUtil.getData("ad","0");
        if (ad.equals("0")){
            if (adCallback != null) {
                adCallback.successful();
            }
            return;
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // Without a manager the method returns and the callback is never called, so the caller
        // gets neither successful() nor error().
        if(ttAdManager == null){
            return ;
        }
        ttAdManager.requestPermissionIfNecessary(activity);
        // A new TTAdNative is created on every call and overwrites the shared field, tying it to
        // the activity passed in.
        TTAD_NATIVE_REWARD_VIDEO = ttAdManager.createAdNative(activity);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getRewardVideoCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(GameSDKConfig.getRewardVideoWidth(), GameSDKConfig.getRewardVideoHeight())    //根据广告平台编码配置，传入view的大小
                .setUserID("user123")         //用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL)     //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //request ad
        TTAD_NATIVE_REWARD_VIDEO.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadRewardVideoAd code: " + code + " message: " + message);
                // A failed load reports error() to this call's callback. The close handler below
                // also calls this overload with the previous caller's callback, so a failed
                // preload sends error() to a callback that may already have received successful().
                if (adCallback != null) {
                    adCallback.error();
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //在获取到广告后展示
                TTAD_REWARD_VIDEO = ad;
                // The callback is stored in the static field before showing. The listener reads
                // that field when each event fires rather than capturing it, so a later
                // showRewardVideoAd can redirect the events of this same ad.
                REWARD_VIDEO_CALLBACK = adCallback;
                // The ad is shown at once on load; the interaction listener is attached only after
                // the show call.
                TTAD_REWARD_VIDEO.showRewardVideoAd(activity);
                    //设置广告的交互监听回调
                    TTAD_REWARD_VIDEO.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        // One flag per loaded ad. It keeps the close that follows a skip from also
                        // reporting successful().
                        private boolean skipped;

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        }

                        @Override
                        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        }

                        // A skipped rewarded video reports error() and its close then reports
                        // nothing; a close without a skip reports successful(). A skip here means
                        // no reward. The full-screen listeners treat a skip as success instead.
                        @Override
                        public void onSkippedVideo() {
                            skipped = true;
                            if (REWARD_VIDEO_CALLBACK != null) {
                                REWARD_VIDEO_CALLBACK.error();

                            }
                        }

                        //视频广告播放完毕
                        @Override
                        public void onVideoComplete() {
                        }

                        @Override
                        public void onVideoError() {
                        }

                        //视频广告关闭相关的回调
                        @Override
                        public void onAdClose() {
                            if (REWARD_VIDEO_CALLBACK != null && !skipped) {
                                REWARD_VIDEO_CALLBACK.successful();
                            }
                            // Each close starts a silent preload (isShow false), which replaces
                            // TTAD_REWARD_VIDEO. The next showRewardVideoAd can then play the
                            // cached ad without waiting, for example: show, close, preload,
                            // cached, then the next show plays it immediately.
                            loadRewardVideoAd(false,activity,REWARD_VIDEO_CALLBACK);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        //视频广告展示时的回调
                        @Override
                        public void onAdShow() {
                        }
                    });

            }
        });
    }

    /**
     * 加载广告（激励广告：任务中心任务完成后）
     */
    public static void loadRewardVideoAd(final Boolean isShow, final Activity activity, final AdCallback adCallback) {
        // Unlike the two-argument overload, this one never reads the "ad" preference, so it
        // requests an ad even when ads are switched off. A null isShow throws NullPointerException
        // when it is unboxed at the check below.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if(ttAdManager == null){
            return ;
        }
        ttAdManager.requestPermissionIfNecessary(activity);
        // As in the other overload, the shared TTAdNative is rebuilt for this activity on every
        // call.
        TTAD_NATIVE_REWARD_VIDEO = ttAdManager.createAdNative(activity);
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getRewardVideoCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(GameSDKConfig.getRewardVideoWidth(), GameSDKConfig.getRewardVideoHeight())    //根据广告平台编码配置，传入view的大小
                .setUserID("user123")         //用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL)     //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();

        //request ad
        TTAD_NATIVE_REWARD_VIDEO.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadRewardVideoAd code: " + code + " message: " + message);
                if (adCallback != null) {
                    adCallback.error();
                }
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            //视频广告的素材加载完毕
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //在获取到广告后展示
                TTAD_REWARD_VIDEO = ad;
                REWARD_VIDEO_CALLBACK = adCallback;
                // With isShow false the ad is only cached and wired to a listener.
                // showRewardVideoAd plays it later, and the listener is already attached by then.
                if (isShow) {
                    TTAD_REWARD_VIDEO.showRewardVideoAd(activity);
                }

                //设置广告的交互监听回调
                TTAD_REWARD_VIDEO.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // A fresh flag for each loaded ad. A skip reports error() and stops the close
                    // from reporting successful().
                    private boolean skipped;

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        skipped = true;
                        if (REWARD_VIDEO_CALLBACK != null) {
                            // The static callback is read at event time, so it is whichever caller
                            // last stored one through a load or showRewardVideoAd.
                            REWARD_VIDEO_CALLBACK.error();
                        }
                    }

                    //视频广告播放完毕
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    //视频广告关闭相关的回调
                    @Override
                    public void onAdClose() {
                        if (REWARD_VIDEO_CALLBACK != null && !skipped) {
                            REWARD_VIDEO_CALLBACK.successful();
                        }
                        // Chains another silent load after every close, which keeps one rewarded
                        // ad cached at all times.
                        loadRewardVideoAd(false,activity,REWARD_VIDEO_CALLBACK);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //视频广告展示时的回调
                    @Override
                    public void onAdShow() {

                    }
                });

            }
        });
    }

    /**
     * Does not check the "ad" preference. With no cached ad it loads and shows in one step.
     * Otherwise it replays the cached ad, whose listener is already attached.
     */
    public static void showRewardVideoAd(final Activity activity, final AdCallback adCallback) {
        if (TTAD_REWARD_VIDEO == null) {
            loadRewardVideoAd(true, activity, adCallback);
        } else {
            // Swapping the static callback routes this show's skip and close events to the new
            // caller, because the existing listener looks the field up when each event fires.
            REWARD_VIDEO_CALLBACK = adCallback;
            TTAD_REWARD_VIDEO.showRewardVideoAd(activity);
        }
    }

    /**
     * 加载广告（开屏广告）
     */
    public static void loadSplashAd() {
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if (ttAdManager == null) {
            return;
        }
        // The container is made visible before the request, so it is on screen during the up to
        // 3000 ms load.
        SPLASH_FRAME_LAYOUT.setVisibility(View.VISIBLE);
        // Uses the activity from GameSDKConfig rather than a parameter, and overwrites the
        // TTAD_NATIVE that loadBannerAd also uses.
        TTAD_NATIVE = ttAdManager.createAdNative(GameSDKConfig.getActivity());
        //超时后关闭开屏
        SPLASH_HANDLER.sendEmptyMessageDelayed(DISPLAY_SPLASHAD, SPLASHAD_TIME_OUT);

        // The timeout message is posted before this request goes out, so the 3000 ms window covers
        // the whole load.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getSplashCodeId())        //广告位id
                .setSupportDeepLink(true)       //是否支持DeepLink跳转
                .setImageAcceptedSize(GameSDKConfig.getSplashWidth(), GameSDKConfig.getSplashHeight())    //根据广告平台编码配置，传入view的大小
                .build();

        //加载广告素材，此方法会触发广告的请求、各种事件回调等
        TTAD_NATIVE.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadSplashAd code: " + code + " message: " + message);
                // The flag is set before closing. closeSplashAd also removes the pending timeout
                // message, so that message cannot fire afterwards.
                SPLASHAD_HAS_LOADED = true;
                closeSplashAd();
            }

            @Override
            public void onTimeout() {
                // The SDK's own timeout, passed as the last argument of loadSplashAd, closes the
                // splash directly without touching the flag.
                closeSplashAd();
            }

            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                //广告已返回，取消超时处理
                SPLASH_HANDLER.removeCallbacksAndMessages(null);

                // The pending message was already removed just above. A null ad sets the flag and
                // returns without closeSplashAd, so the container keeps its VISIBLE state.
                if (ad == null) {
                    SPLASHAD_HAS_LOADED = true;

                    return;
                }
                View view = ad.getSplashView();    //获取开屏广告视图
                if (view != null) {
                    //把开屏视图放到存放开屏广告容器的布局中，开始展示
                    SPLASH_FRAME_LAYOUT.removeAllViews();
                    // Any earlier splash view is cleared first, so the container holds only this
                    // ad's view.
                    SPLASH_FRAME_LAYOUT.addView(view);

                } else {
                    // With no view to show, the splash closes at once. The interaction listener is
                    // still attached below.
                    closeSplashAd();
                }

                //设置广告的交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        // A user skip and the end of the countdown both hide and empty the
                        // container through closeSplashAd.
                        closeSplashAd();
                    }

                    @Override
                    public void onAdTimeOver() {
                        closeSplashAd();
                    }
                });

            }
        }, SPLASHAD_TIME_OUT);
    }

    /**
     * 关闭(开屏)广告
     */
    private static void closeSplashAd() {
        //移除队列里的所有消息
        SPLASH_HANDLER.removeCallbacksAndMessages(null);
        //开屏广告隐藏
        SPLASH_FRAME_LAYOUT.setVisibility(View.GONE);
        //移除所有视图
        SPLASH_FRAME_LAYOUT.removeAllViews();
    }

    /**
     * 加载广告（插屏广告）
     */
    public static void loadFullScreenVideoAd(final Activity activity, final AdCallback adCallback) {
        // With ads switched off, success is reported immediately and no request is made.
        final Object ad = SharedPreferencesUtil.getData("ad","0");
        if (ad.equals("0")){
            if (adCallback != null) {
                adCallback.successful();

            }
            return;
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if(ttAdManager == null){
            // A missing manager ends the call without invoking the callback.
            return ;
        }
        //创建TTAdNative对象，用于调用广告请求接口
        ttAdManager.requestPermissionIfNecessary(activity);
        // The application context is used here, unlike the rewarded path, which passes the
        // activity itself.
        TTAD_NATIVE_FULL_SCREEN_VIDEO = ttAdManager.createAdNative(activity.getApplicationContext());
        //该方法直接展示广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getFullScreenVideoCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        // This overload reports to the adCallback captured here and never stores
        // FULL_SCREEN_VIDEO_CALLBACK, so a later showFullScreenVideoAd cannot redirect its events.
        TTAD_NATIVE_FULL_SCREEN_VIDEO.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadFullScreenVideoAd code: " + code + " message: " + message);
                if (adCallback != null) {
                    adCallback.error();

                }
            }

            //视频广告加载后, 视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            //视频广告加载后会回调在此
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                // The cached field is set only briefly. The show below clears it again in the same
                // callback.
                TTAD_FULL_SCREEN_VIDEO = ad;
                //设置广告的交互回调
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // Keeps a close that follows a skip from reporting successful() twice.
                    private boolean skipped;

                    //视频广告播放完毕
                    @Override
                    public void onVideoComplete() {
                        Log.e("111111","onVideoComplete================================");
                        // Completion only clears the cache. Success is reported later by
                        // onAdClose.
                        TTAD_FULL_SCREEN_VIDEO = null;
                    }

                    //视频播放手动关闭等
                    @Override
                    public void onSkippedVideo() {
                        // Unlike the rewarded listener, a skip here counts as success, since a
                        // full-screen ad grants nothing; the close after it reports nothing more.
                        skipped = true;
                        Log.e("111111","onSkippedVideo================================");
                        if (adCallback != null) {
                            adCallback.successful();

                        }
                        TTAD_FULL_SCREEN_VIDEO = null;
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //广告关闭回调
                    @Override
                    public void onAdClose() {
                        // The close clears the cache and, if there was no skip, reports success.
                        // Unlike the rewarded path, nothing is preloaded here.
                        TTAD_FULL_SCREEN_VIDEO = null;
                        Log.e("111111","onAdClose================================");
                        if (adCallback != null && !skipped) {
                            adCallback.successful();

                        }
                    }

                });

                // Here the listener is attached before the show. The ad is shown with the
                // GAME_GIFT_BONUS scene and no extra argument.
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                // Nulling the field right after the show means this overload never leaves an ad
                // for showFullScreenVideoAd to reuse.
                TTAD_FULL_SCREEN_VIDEO = null;

            }
        });
    }

    /**
     * 加载广告（插屏广告）
     */
    public static void loadFullScreenVideoAd(final Boolean isShow,final Activity activity, final AdCallback adCallback) {
        // No "ad" preference check here; showFullScreenVideoAd performs it before calling this
        // overload.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if(ttAdManager == null){
            return ;
        }
        //创建TTAdNative对象，用于调用广告请求接口
        ttAdManager.requestPermissionIfNecessary(activity);
        // A new TTAdNative bound to the application context replaces the shared field on each
        // call.
        TTAD_NATIVE_FULL_SCREEN_VIDEO = ttAdManager.createAdNative(activity.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getFullScreenVideoCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        TTAD_NATIVE_FULL_SCREEN_VIDEO.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadFullScreenVideoAd code: " + code + " message: " + message);
                if (adCallback != null) {
                    adCallback.error();

                }
            }

            //视频广告加载后, 视频资源缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            //视频广告加载后会回调在此
            @Override
            public void onFullScreenVideoAdLoad(final TTFullScreenVideoAd ad) {
                TTAD_FULL_SCREEN_VIDEO = ad;
                // The callback is stored in the static field, which the listener reads at event
                // time. showFullScreenVideoAd can therefore replace it before playing a cached ad.
                FULL_SCREEN_VIDEO_CALLBACK = adCallback;

                if (isShow) {
                    // When isShow is true, the ad plays before the listener below is attached, and
                    // the cache is cleared at once.
                    TTAD_FULL_SCREEN_VIDEO.showFullScreenVideoAd(activity);
                    TTAD_FULL_SCREEN_VIDEO = null;
                }

                //设置广告的交互回调
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // A flag per loaded ad. A skip reports success once, and the close then stays
                    // silent.
                    private boolean skipped;

                    //视频广告播放完毕
                    @Override
                    public void onVideoComplete() {
                        Log.e("111111","onVideoComplete================================");
                        TTAD_FULL_SCREEN_VIDEO = null;
                    }

                    //视频播放手动关闭等
                    @Override
                    public void onSkippedVideo() {
                        skipped = true;
                        Log.e("111111","onSkippedVideo================================");
                        if (FULL_SCREEN_VIDEO_CALLBACK != null) {
                            // The skip is reported as success to whichever callback is stored at
                            // that moment.
                            FULL_SCREEN_VIDEO_CALLBACK.successful();

                        }
                        TTAD_FULL_SCREEN_VIDEO = null;
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    //广告关闭回调
                    @Override
                    public void onAdClose() {
                        TTAD_FULL_SCREEN_VIDEO = null;
                        Log.e("111111","onAdClose================================");
                        // Reads the static callback at event time. With a cached ad, this is the
                        // callback showFullScreenVideoAd stored just before playing.
                        if (FULL_SCREEN_VIDEO_CALLBACK != null && !skipped) {
                            FULL_SCREEN_VIDEO_CALLBACK.successful();

                        }
                    }

                });
            }
        });
    }

    public static void showFullScreenVideoAd(final Activity activity, final AdCallback adCallback) {
        // The preference check lives in this method, so the isShow overload it calls runs only
        // when ads are switched on.
        final Object ad = SharedPreferencesUtil.getData("ad","0");
        if (ad.equals("0")){
            if (adCallback != null) {
                adCallback.successful();
            }
            return;
        }
        // With nothing cached, the ad is loaded and shown in one step. A cached ad exists only
        // after loadFullScreenVideoAd(false, ...).
        if (TTAD_FULL_SCREEN_VIDEO == null) {
            loadFullScreenVideoAd(true,activity, adCallback);
        } else {
            // The callback is swapped before playing, so the already attached listener reports to
            // this caller. The cache is then cleared, so the next call loads a fresh ad.
            FULL_SCREEN_VIDEO_CALLBACK = adCallback;
            TTAD_FULL_SCREEN_VIDEO.showFullScreenVideoAd(activity);
            TTAD_FULL_SCREEN_VIDEO = null;
        }
    }

    /**
     * 加载广告（banner广告）
     */
    public static void loadBannerAd(final Activity activity) {
        // With ads switched off, the banner call returns silently, and the container is neither
        // shown nor cleared.
        Object ad = SharedPreferencesUtil.getData("ad","0");
        if (ad.equals("0")){
            return;
        }
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        if(ttAdManager == null){
            return ;
        }
        // The container is made visible before the load; it stays empty until a render succeeds.
        BANNER_FRAME_LAYOUT.setVisibility(View.VISIBLE);

        // Overwrites the TTAD_NATIVE that loadSplashAd also uses.
        TTAD_NATIVE = ttAdManager.createAdNative(activity);
        // The old banner view is removed before the new request. The express size asks for the
        // configured width and a height of 140 px converted to dp by px2dip.
        BANNER_FRAME_LAYOUT.removeAllViews();

        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getBannerCodeId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(GameSDKConfig.getBannerWidth(), px2dip(activity, 140)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(GameSDKConfig.getBannerWidth(), GameSDKConfig.getBannerHeight()) //根据广告平台编码配置，传入view的大小
                .build();

        //请求广告，对请求回调的广告作渲染处理
        TTAD_NATIVE.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e(LOG_TAG, "loadBannerAd code: " + code + " message: " + message);
                // On failure the container stays visible but empty.
                BANNER_FRAME_LAYOUT.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null list leaves the container empty and the previous express ad in
                // the field.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, matching setAdCount(1).
                TTAD_NATIVE_EXPRESS = ads.get(0);
                //设置轮播间隔 10s
                TTAD_NATIVE_EXPRESS.setSlideIntervalTime(10 * 1000);
                // The listener is bound before render() so that onRenderSuccess, which adds the
                // view, is not missed.
                bindAdListener(TTAD_NATIVE_EXPRESS);
                BANNER_START_TIME = System.currentTimeMillis();
                // Rendering is asynchronous. The banner view reaches the container only in
                // onRenderSuccess.
                TTAD_NATIVE_EXPRESS.render();


            }
        });
    }

    /**
     * banner广告视图绑定监听：渲染成功后加入容器
     *
     * @param ad
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        // Adds the banner view to the container only after a successful render, so a failed render
        // leaves the container empty.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("PangolinAdUtils.onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs how many milliseconds passed since render() was called in loadBannerAd.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - BANNER_START_TIME));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - BANNER_START_TIME));
                //返回view的宽高 单位 dp

                BANNER_FRAME_LAYOUT.removeAllViews();
                    // Replaces any view already in the container with the rendered banner view.
                    BANNER_FRAME_LAYOUT.addView(view);


            }
        });
        //下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Non-download ads return here, so the download listener is attached only to
            // download-type ads.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag flips once, on the first progress event, and later events leave it
                // true.
                if (!HAS_SHOW_DOWNLOAD_ACTIVE) {
                    HAS_SHOW_DOWNLOAD_ACTIVE = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * 关闭(banner)广告
     */
    public static void displayBanner() {
        // Empties and hides the container and destroys the current express ad. The field keeps its
        // reference afterwards.
        BANNER_FRAME_LAYOUT.removeAllViews();
        BANNER_FRAME_LAYOUT.setVisibility(View.GONE);
        if (TTAD_NATIVE_EXPRESS!=null){
            TTAD_NATIVE_EXPRESS.destroy();

        }
    }


    /**
     * 清除（视频、插屏）广告
     */
    public static void displayVideo() {
        // Drops both cached video ads, so the next show call loads a fresh one. The stored
        // callbacks are left untouched.
        TTAD_REWARD_VIDEO = null;
        TTAD_FULL_SCREEN_VIDEO = null;
    }


    /**
     * 点插屏
     */

    public static void loadInteractionAd(final Activity activity){
        // With ads switched off, the interstitial request is skipped without any report.
        Object ad = SharedPreferencesUtil.getData("ad","0");
        if (ad.equals("0")){
            return ;
        }
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        if (mTTAdManager==null){
            return ;
        }
        // This TTAdNative is kept in a local variable, not in the shared TTAD_NATIVE field.
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(activity);

        //(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
        mTTAdManager.requestPermissionIfNecessary(activity);
        //请求插屏广告信息
        mTTAdNative.loadInteractionExpressAd(new AdSlot.Builder()
                .setCodeId(GameSDKConfig.getInteractionAdId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(GameSDKConfig.getInteractionAdWidth(), GameSDKConfig.getInteractionAdHeight()) //期望模板广告view的size,单位dp
                .build(), new TTAdNative.NativeExpressAdListener() {

                //请求失败
                @Override
                public void onError(int code, String message) {
                    // A failed request is only logged; there is no callback to report to.
                    Utils.logMessg("插屏广告失败"+code+"::"+message);
                }

                //请求成功
                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads==null||ads.size()==0){
                        return ;
                    }
                    Utils.logMessg("插屏广告成功");
                    TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                    // The ad is shown before its listener is set and before render() is called at
                    // the end of this callback.
                    ttNativeExpressAd.showInteractionExpressAd(activity);
                    ttNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {


                        }

                        @Override
                        public void onAdDismiss() {

                        }

                        @Override
                        public void onAdShow(View view, int type) {

                        }

                        @Override
                        public void onAdClicked(View view, int type) {

                        }
                    });
                    ttNativeExpressAd.render();
                }

            });
    }




    /**
     * Divides pixels by the screen density and rounds to the nearest integer. For example, 140 px
     * at density 3.0 gives 140 / 3 = 46.67, plus 0.5 is 47.17, which truncates to 47.
     */
    private static int px2dip(Activity context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }



    /**
     * 初始化 BANNER_FRAME_LAYOUT
     *
     * @param activity
     * @param viewGroup
     */
    public static void initBANNER_FRAME_LAYOUT(Activity activity, RelativeLayout viewGroup) {
        // Each call builds a new container and adds it to the caller's layout. A second call adds
        // another container, and the field points to the newest.
        BANNER_FRAME_LAYOUT = new RelativeLayout(activity);
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The container wraps its content and is aligned to the parent's bottom edge.
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        BANNER_FRAME_LAYOUT.setLayoutParams(adParams);
        // The container joins the caller's RelativeLayout here, so the ad views added later appear
        // inside that layout.
        viewGroup.addView(BANNER_FRAME_LAYOUT);
    }
}
