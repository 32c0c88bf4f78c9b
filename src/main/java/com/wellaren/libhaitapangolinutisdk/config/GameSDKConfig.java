/*
 * Holds process-wide static state: ad unit ids in public mutable fields, fixed width and height
 * pairs per ad kind, and the Application and Activity. The getters read the id fields on each
 * call, so a reassigned id is seen by every later call. The application must be set before
 * SharedPreferencesUtil or TTAdManagerHolder is used; HairstyleApplication.onCreate does this
 * first.
 */
package com.wellaren.libhaitapangolinutisdk.config;

import android.app.Activity;
import android.app.Application;

/**
 * The ad unit ids and sizes that the ad calls ask for, and the application and activity they run
 * in. The start gives the application; a caller gives the activity before an ad call that reads it.
 */
public class GameSDKConfig {
    // Pangolin code ids
    public static String REWARD_VIDEO_CODE_ID = "reward_video";
    public static String FULL_SCREEN_VIDEO_CODE_ID = "full_screen_video";
    public static String SPLASH_CODE_ID = "splash";
    public static String BANNER_CODE_ID = "banner";
    public static String INTERACTION_AD_ID = "interaction";
    // GroMore unit ids
    public static String GM_SPLASH_UNIT_ID = "gm_splash";
    public static String GM_BANNER_UNIT_ID = "gm_banner";
    public static String GM_INTER_FULL_UNIT_ID = "gm_inter_full";

    /**
     * Null until setApplication runs; TTAdManagerHolder.get returns null while it is, and
     * SharedPreferencesUtil reads through it, so settings must not be read before it is set.
     */
    private static Application application;
    /**
     * Kept until replaced by another setActivity call; nothing in this class clears it.
     */
    private static Activity activity;

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setActivity(Activity act) {
        activity = act;
    }

    public static String getRewardVideoCodeId() {
        return REWARD_VIDEO_CODE_ID;
    }

    /**
     * The sizes are constants, not fields: 1080 by 1920 for reward video and splash, 600 by 90 for
     * the banner, 300 by 300 for interaction.
     */
    public static int getRewardVideoWidth() {
        return 1080;
    }

    public static int getRewardVideoHeight() {
        return 1920;
    }

    public static String getFullScreenVideoCodeId() {
        return FULL_SCREEN_VIDEO_CODE_ID;
    }

    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }

    public static int getSplashWidth() {
        return 1080;
    }

    public static int getSplashHeight() {
        return 1920;
    }

    public static String getBannerCodeId() {
        return BANNER_CODE_ID;
    }

    public static int getBannerWidth() {
        return 600;
    }

    public static int getBannerHeight() {
        return 90;
    }

    public static String getInteractionAdId() {
        return INTERACTION_AD_ID;
    }

    public static int getInteractionAdWidth() {
        return 300;
    }

    public static int getInteractionAdHeight() {
        return 300;
    }

    /**
     * HairstyleApplication passes this id to GMSplashAd.init at start, so a new value must be set
     * before then to reach that call.
     */
    public static String getGMSplashUnitId() {
        return GM_SPLASH_UNIT_ID;
    }

    public static String getGMBannerUnitId() {
        return GM_BANNER_UNIT_ID;
    }

    public static String getGMInterFullUnitId() {
        return GM_INTER_FULL_UNIT_ID;
    }
}
