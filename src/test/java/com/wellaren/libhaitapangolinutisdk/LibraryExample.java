/*
 * Runs the library the way an app would and prints what happens instead of asserting. It registers
 * a plain activity with GameSDKConfig, turns ads on in the shared preferences, and requests a
 * rewarded video whose callback prints its outcome. It then opens MoreAppsActivity and prints how
 * many apps its list holds.
 */
package com.wellaren.libhaitapangolinutisdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.libhaitapangolinutisdk.ad.PangolinAdUtils;
import com.wellaren.libhaitapangolinutisdk.callback.AdCallback;
import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;
import com.wellaren.libhaitapangolinutisdk.moreapps.MoreAppsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The library in use, as the README shows it: a rewarded video with ads on, then the more-apps
 * screen. The README's example command runs it; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    @Test
    public void example() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The page is registered with GameSDKConfig before any ad call, as the tests also do in
        // their setup.
        GameSDKConfig.setActivity(activity);
        // Without this "ad" value of "1" the rewarded video path would take its ads-off branch.
        GameSDKConfig.getApplication().getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit().putString("ad", "1").commit();

        PangolinAdUtils.loadRewardVideoAd(activity, new AdCallback() {
            @Override
            public void successful() {
                System.out.println("Rewarded video: successful");
            }

            @Override
            public void error() {
                System.out.println("Rewarded video: error");
            }
        });
        // With ads on, the outcome arrives through the main looper, so only this idle lets the
        // callback print before the more-apps screen opens.
        shadowOf(Looper.getMainLooper()).idle();

        activity.startActivity(new Intent(activity, MoreAppsActivity.class));
        // Robolectric only records a started intent, so the screen is built from that intent by
        // hand.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // setup runs the screen through its lifecycle, which fills its list before the count is
        // read.
        MoreAppsActivity moreApps = Robolectric.buildActivity(MoreAppsActivity.class, opened).setup().get();
        RecyclerView list = moreApps.findViewById(R.id.recyclerView);
        System.out.println("MoreAppsActivity lists " + list.getAdapter().getItemCount() + " apps");
    }
}
