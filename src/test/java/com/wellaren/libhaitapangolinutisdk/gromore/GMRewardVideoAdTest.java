/*
 * Checks the GroMore rewarded video wrapper through its singleton. With ads off a load reports
 * nothing, and with ads on a loaded and shown video reports successful. A show on a finishing page
 * reports error, and so does a load with an empty unit id. Each case sets the unit id with init
 * first, and the main looper is idled because load and show results arrive as posted tasks.
 */
package com.wellaren.libhaitapangolinutisdk.gromore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.wellaren.libhaitapangolinutisdk.ad.PangolinAdUtilsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GMRewardVideoAdTest {
    private final List<String> outcomes = new ArrayList<>();

    @Test
    public void loadsShowsAndReportsACompletedVideo() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GMRewardVideoAd.getInstance().init("gm_reward");
        GMRewardVideoAd.getInstance().loadRewardAd(activity, PangolinAdUtilsTest.recorder(outcomes));
        shadowOf(Looper.getMainLooper()).idle();
        // Ads off means no callback at all, not even error.
        assertEquals(Arrays.asList(), outcomes);

        PangolinAdUtilsTest.adsOn();
        GMRewardVideoAd.getInstance().loadRewardAd(activity, PangolinAdUtilsTest.recorder(outcomes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("successful"), outcomes);
    }

    @Test
    public void aFailedShowOrLoadIsAnError() {
        PangolinAdUtilsTest.adsOn();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The unit id is valid, so the load works; the page is finishing, so the show fails with
        // error.
        activity.finish();
        GMRewardVideoAd.getInstance().init("gm_reward");
        GMRewardVideoAd.getInstance().loadRewardAd(activity, PangolinAdUtilsTest.recorder(outcomes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error"), outcomes);

        // An empty unit id fails at the load, adding a second error on a live page.
        GMRewardVideoAd.getInstance().init("");
        GMRewardVideoAd.getInstance().loadRewardAd(Robolectric.setupActivity(Activity.class), PangolinAdUtilsTest.recorder(outcomes));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("error", "error"), outcomes);
    }
}
