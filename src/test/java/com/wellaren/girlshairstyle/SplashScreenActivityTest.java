/*
 * Checks, under Robolectric, how the splash screen hands over to MainActivity. It uses its blink
 * animation when ads are off or privacy is not accepted, and a splash ad in splashContainer when
 * the stored "ad" value is "1" and privacy was accepted. Each test writes those two settings
 * through setting and drives the main looper by hand through main. It then confirms the hand-over
 * with assertOpenedMain.
 */
package com.wellaren.girlshairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellaren.libhaitapangolinutisdk.SharedPreferencesUtil;
import com.wellaren.libhaitapangolinutisdk.gromore.GMSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * The main looper is paused, so delays such as the pause after the blink or the ad's close run
     * only when a test calls idle or idleFor.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /**
     * commit writes before it returns, so the next setupActivity already reads these values; "1"
     * turns ads on.
     */
    static void setting(String ad, boolean privacy) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("ad", ad).putBoolean("sp_privacy", privacy).commit();
    }

    /**
     * Finishing alone would not show where the splash went, so the next started intent must also
     * name MainActivity.
     */
    private static void assertOpenedMain(Activity splash) {
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blinkEndsThenMainActivityOpens() {
        // The frames of setup run the four 500 ms fades to their end; a 1 s pause follows.
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        assertTrue(splash.blinkAnimation.hasEnded());
        // 900 ms does not finish the splash but the next 100 ms does, which pins the pause after
        // the blink between 900 and 1000 ms.
        main.idleFor(Duration.ofMillis(900));
        assertFalse(splash.isFinishing());
        main.idleFor(Duration.ofMillis(100));
        assertOpenedMain(splash);
    }

    @Test
    public void splashAdNeedsAdsOnAndPrivacyAccepted() {
        // Privacy is not accepted here, so even with ads on the blink runs and blinkAnimation is
        // set.
        setting("1", false);
        assertNotNull(Robolectric.setupActivity(SplashScreenActivity.class).blinkAnimation);

        setting("1", true);
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The ad arrives through a posted task, so the container holds its view only after the
        // looper runs.
        main.idle();
        ViewGroup container = splash.findViewById(R.id.splashContainer);
        // On the ad path the blink never starts, which leaves blinkAnimation null.
        assertNull(splash.blinkAnimation);
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());
        main.idleFor(Duration.ofSeconds(1));
        assertOpenedMain(splash);
        // When the ad closes after its second, the container is emptied as MainActivity opens.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void failedSplashAdStillOpensMainActivity() {
        setting("1", true);
        // An empty id makes the ad load fail, and the plain idle below shows that the failure
        // opens MainActivity without waiting out any delay.
        GMSplashAd.getInstance().init("");
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        main.idle();
        assertOpenedMain(splash);
    }

    @Test
    public void withAdsOffASplashAdRequestOpensItsTargetAtOnce() {
        // No settings are written here, so ads are off and loadSplashAd starts its target class at
        // once, with no looper step.
        Activity page = Robolectric.setupActivity(Activity.class);
        GMSplashAd.getInstance().loadSplashAd(page, MainActivity.class, new FrameLayout(page));
        assertOpenedMain(page);
    }
}
