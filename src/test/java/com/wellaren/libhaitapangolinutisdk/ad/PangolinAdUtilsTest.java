/*
 * Checks how PangolinAdUtils reports each kind of ad to its AdCallback: rewarded and full-screen
 * videos with their cache, the splash, the banner and the interaction ad. Tests switch ads on with
 * adsOn and force a load failure by emptying a code id in GameSDKConfig. They read results through
 * recorder, which records each callback as a word in order. setUp gives every test a fresh page
 * and an empty video cache, and restoreIds afterwards puts back the static ids and the skip
 * switch.
 */
package com.wellaren.libhaitapangolinutisdk.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.Utils;
import com.wellaren.libhaitapangolinutisdk.callback.AdCallback;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PangolinAdUtilsTest {
    /**
     * Posted ad results run only when a test idles this looper.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    /**
     * Every recorder callback appends here, so one assertion shows both which callbacks ran and in
     * what order.
     */
    private final List<String> outcomes = new ArrayList<>();
    private Activity activity;

    /**
     * Public and static so GMRewardVideoAdTest records outcomes the same way.
     */
    public static AdCallback recorder(final List<String> outcomes) {
        return new AdCallback() {
            @Override
            public void successful() {
                outcomes.add("successful");
            }

            @Override
            public void error() {
                outcomes.add("error");
            }
        };
    }

    /**
     * Shared with other tests; commit stores the value before returning, so the next ad call
     * already sees ads on.
     */
    public static void adsOn() {
        GameSDKConfig.getApplication().getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit().putString("ad", "1").commit();
    }

    /**
     * Runs the posted tasks first, then returns and clears what they recorded, so each assertion
     * sees only the step before it.
     */
    private List<String> outcomesAfterIdle() {
        main.idle();
        List<String> seen = new ArrayList<>(outcomes);
        outcomes.clear();
        return seen;
    }

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        GameSDKConfig.setActivity(activity);
        // Drops any cached video, as the end of the full-screen test shows displayVideo doing.
        PangolinAdUtils.displayVideo();
    }

    @After
    public void restoreIds() {
        // These ids are static and tests empty them to force failures, so each test starts again
        // from the same ids.
        GameSDKConfig.REWARD_VIDEO_CODE_ID = "reward_video";
        GameSDKConfig.FULL_SCREEN_VIDEO_CODE_ID = "full_screen_video";
        GameSDKConfig.SPLASH_CODE_ID = "splash";
        // Also static; left on, later videos would be treated as skipped.
        TTAdNative.userSkips = false;
    }

    @Test
    public void rewardVideoShowsThenTheNextOneWaitsCached() {
        // With ads off, success is recorded at once, with no looper step.
        PangolinAdUtils.loadRewardVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("successful"), outcomes);
        outcomes.clear();

        adsOn();
        PangolinAdUtils.loadRewardVideoAd(activity, recorder(outcomes));
        // With ads on, the outcome comes only once the looper runs.
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());

        // The close preloaded the next ad, so this show needs no load: with no ad to load, it
        // still plays, and only the preload after it fails.
        GameSDKConfig.REWARD_VIDEO_CODE_ID = "";
        PangolinAdUtils.showRewardVideoAd(activity, recorder(outcomes));
        // The cached show reports first and the failed preload second, both to this caller.
        assertEquals(Arrays.asList("successful", "error"), outcomesAfterIdle());
    }

    @Test
    public void aSkipIsReportedOnceAndASkippedRewardedVideoEarnsNothing() {
        adsOn();
        // Every video in this test is skipped by the user.
        TTAdNative.userSkips = true;
        PangolinAdUtils.loadRewardVideoAd(activity, recorder(outcomes));
        // A skipped rewarded video reports error, exactly once.
        assertEquals(Arrays.asList("error"), outcomesAfterIdle());
        PangolinAdUtils.loadFullScreenVideoAd(activity, recorder(outcomes));
        // A skipped full-screen video still counts as successful, whether loaded this way or with
        // true below.
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());
        PangolinAdUtils.loadFullScreenVideoAd(true, activity, recorder(outcomes));
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());
    }

    @Test
    public void aCachedAdReportsToTheCallerThatShowsIt() {
        adsOn();
        List<String> preloader = new ArrayList<>();
        // Loading with false only caches the ad, so no callback is called here.
        PangolinAdUtils.loadRewardVideoAd(false, activity, recorder(preloader));
        PangolinAdUtils.loadFullScreenVideoAd(false, activity, recorder(preloader));
        main.idle();
        PangolinAdUtils.showRewardVideoAd(activity, recorder(outcomes));
        PangolinAdUtils.showFullScreenVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("successful", "successful"), outcomesAfterIdle());
        // Nothing reached the preloader: a cached ad reports only to the callback passed to the
        // show call.
        assertEquals(Arrays.asList(), preloader);
    }

    @Test
    public void rewardVideoLoadErrorIsAnError() {
        adsOn();
        GameSDKConfig.REWARD_VIDEO_CODE_ID = "";
        // With ads on and no code id, the load fails and reports error.
        PangolinAdUtils.loadRewardVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("error"), outcomesAfterIdle());
    }

    @Test
    public void splashShowsThenClosesOnTimeOverOrError() {
        FrameLayout frame = new FrameLayout(activity);
        // The splash renders into this static frame, so it is set before loadSplashAd.
        PangolinAdUtils.SPLASH_FRAME_LAYOUT = frame;
        // adsOn is never called here, so the splash loads with ads off, unlike the videos.
        PangolinAdUtils.loadSplashAd();
        main.idle();
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(1, frame.getChildCount());
        // After one more second the ad closes, hiding the frame and removing the ad view.
        main.idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, frame.getVisibility());
        assertEquals(0, frame.getChildCount());

        GameSDKConfig.SPLASH_CODE_ID = "";
        PangolinAdUtils.loadSplashAd();
        // The frame is shown as soon as the splash is requested; the failed load, run by the idle,
        // hides it again.
        assertEquals(View.VISIBLE, frame.getVisibility());
        main.idle();
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void fullScreenVideoShowsLoadedOrCachedAndDisplayVideoDropsTheCache() {
        PangolinAdUtils.loadFullScreenVideoAd(activity, recorder(outcomes));
        // With ads off, the call reports success without a load.
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());

        adsOn();
        PangolinAdUtils.loadFullScreenVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());
        // false caches the ad and reports nothing.
        PangolinAdUtils.loadFullScreenVideoAd(false, activity, recorder(outcomes));
        assertEquals(Arrays.asList(), outcomesAfterIdle());

        // Without a code id only a cached ad can play.
        GameSDKConfig.FULL_SCREEN_VIDEO_CODE_ID = "";
        PangolinAdUtils.showFullScreenVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("successful"), outcomesAfterIdle());
        PangolinAdUtils.showFullScreenVideoAd(activity, recorder(outcomes));
        // The cached ad played once; a second show with no cache and no id reports error.
        assertEquals(Arrays.asList("error"), outcomesAfterIdle());

        GameSDKConfig.FULL_SCREEN_VIDEO_CODE_ID = "full_screen_video";
        PangolinAdUtils.loadFullScreenVideoAd(false, activity, recorder(outcomes));
        main.idle();
        // This discards the ad just cached, so the next show has nothing to play.
        PangolinAdUtils.displayVideo();
        GameSDKConfig.FULL_SCREEN_VIDEO_CODE_ID = "";
        PangolinAdUtils.showFullScreenVideoAd(activity, recorder(outcomes));
        assertEquals(Arrays.asList("error"), outcomesAfterIdle());
    }

    @Test
    public void bannerLandsInItsContainerAndDisplayBannerHidesIt() {
        RelativeLayout root = new RelativeLayout(activity);
        // The banner container is added as the root's first child before any ad loads.
        PangolinAdUtils.initBANNER_FRAME_LAYOUT(activity, root);
        RelativeLayout banner = PangolinAdUtils.BANNER_FRAME_LAYOUT;
        assertEquals(banner, root.getChildAt(0));
        PangolinAdUtils.loadBannerAd(activity);
        main.idle();
        // With ads off, no ad view is placed.
        assertEquals(0, banner.getChildCount());

        adsOn();
        PangolinAdUtils.loadBannerAd(activity);
        main.idle();
        assertEquals(1, banner.getChildCount());
        // displayBanner both hides the container and removes its ad view.
        PangolinAdUtils.displayBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interactionAdLoadsOnlyWithAdsOn() {
        PangolinAdUtils.loadInteractionAd(activity);
        main.idle();
        // With ads off, nothing is logged under Utils.TAG, so no load happened.
        assertTrue(ShadowLog.getLogsForTag(Utils.TAG).isEmpty());
        adsOn();
        PangolinAdUtils.loadInteractionAd(activity);
        main.idle();
        // With ads on, the first log under that tag must be this exact message.
        assertEquals("插屏广告成功", ShadowLog.getLogsForTag(Utils.TAG).get(0).msg);
    }
}
