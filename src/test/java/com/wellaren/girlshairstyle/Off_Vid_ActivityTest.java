/*
 * Drives Off_Vid_Activity under Robolectric with the clip name "braid". It covers playback and the
 * back arrow, banner and interstitial with ads on, and the speed dialog's tap, swipe and saved
 * choice. It also covers a speed picked before the player is ready, the back-press counter in the
 * "apprater" settings, and viewInBrowser with and without a handler. Touches go in as raw
 * MotionEvents through touch, and the main looper is idled after each step so posted work and
 * dialog changes land before asserting.
 */
package com.wellaren.girlshairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.libhaitapangolinutisdk.moreapps.MoreAppsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Off_Vid_ActivityTest {
    /**
     * The resource address the activity is expected to build from the package name and the "braid"
     * extra.
     */
    private static final String CLIP = "android.resource://com.wellaren.girlshairstyle/raw/braid";
    /**
     * idle() runs everything posted to the main looper so far.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    private static Off_Vid_Activity open() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist on return.
        return Robolectric.buildActivity(Off_Vid_Activity.class, new Intent().putExtra("name", "braid")).setup().get();
    }

    /** A press on the row's middle, moved dx to the side before it is let go. */
    private static void touch(View list, View row, float dx) {
        // Worked: a row with top 200 and height 100 is pressed at y = 250, halfway across its
        // width.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The three events span 20 ms: down at x, a move halfway to x + dx, then up at x + dx. dx
        // = -150 makes a fast leftward fling, and dx = 0 a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void playsTheClipAndTheBackArrowCloses() {
        Off_Vid_Activity activity = open();
        main.idle();
        assertEquals(CLIP, shadowOf((VideoView) activity.findViewById(R.id.vdVw)).getVideoURIString());
        // No "ad" setting is stored here, so the banner helper returns early and the container
        // stays empty.
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.banner)).getChildCount());
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerAndInterstitialLoadWithAdsOn() {
        // "1" switches ads on for GMBannerAd and GMInterstitialFullAd, which only skip on "0".
        SplashScreenActivityTest.setting("1", false);
        Off_Vid_Activity activity = open();
        main.idle();
        // Exactly one child, because the banner helper clears the container before adding the
        // loaded view.
        assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.banner)).getChildCount());
        // The message comes from the show listener, so it proves the interstitial both loaded and
        // was shown.
        assertTrue(ShadowLog.getLogsForTag("GMInterstitialFullAd").stream().anyMatch(log -> log.msg.equals("onInterstitialFullShow")));
    }

    @Test
    public void speedDialogSavesATappedSpeedAndIgnoresASwipe() throws Exception {
        Off_Vid_Activity activity = open();
        VideoView video = activity.findViewById(R.id.vdVw);
        Uri clip = Uri.parse(CLIP);
        // Registers the clip with a 1000 ms duration and no preparation delay, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(activity, clip);
        player.prepare();
        // Hands the activity's own prepared listener a ready player, as VideoView would after
        // preparing.
        shadowOf(video).getOnPreparedListener().onPrepared(player);

        Button speed = activity.findViewById(R.id.speed_btn);
        // With nothing saved the button shows 0.8x, which is row 6 in the list below.
        assertEquals("0.8x", speed.getText().toString());
        speed.performClick();
        main.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.speed_list);
        // Eleven speeds, with a check showing only on the default row 6; row 2 is the 0.4x row.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(6).findViewById(R.id.done_icon).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.done_icon).getVisibility());

        // A swipe on row 2 must neither pick it nor close the dialog.
        touch(list, list.getChildAt(2), -150);
        main.idle();
        assertTrue(dialog.isShowing());
        assertEquals("0.8x", speed.getText().toString());

        // A tap on the same row picks it: the dialog closes and the label reads 0.4x. Position 2
        // is saved under MY_PREFS, where the default 6 would mean nothing was saved.
        touch(list, list.getChildAt(2), 0);
        main.idle();
        assertFalse(dialog.isShowing());
        assertEquals("0.4x", speed.getText().toString());
        assertEquals(2, activity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getInt("position", 6));
        // A fresh activity reads the saved position back into its button label.
        assertEquals("0.4x", ((Button) open().findViewById(R.id.speed_btn)).getText().toString());

        // A row recycled from the checked one loses the check.
        speed.performClick();
        main.idle();
        RecyclerView.Adapter adapter = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.speed_list)).getAdapter();
        // A holder of view type 0, made outside the list so one holder can be bound to two
        // positions in turn.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 2);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.done_icon).getVisibility());
        adapter.bindViewHolder(row, 5);
        assertEquals(View.INVISIBLE, row.itemView.findViewById(R.id.done_icon).getVisibility());
    }

    @Test
    public void aSpeedTappedBeforeThePlayerIsPreparedIsAppliedWhenItIs() {
        Off_Vid_Activity activity = open();
        activity.findViewById(R.id.speed_btn).performClick();
        main.idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.speed_list);
        touch(list, list.getChildAt(2), 0);
        main.idle();
        final List<Float> speeds = new ArrayList<>();
        // Records each speed the activity sets, so no prepared shadow player is needed.
        MediaPlayer player = new MediaPlayer() {
            @Override
            public void setPlaybackParams(PlaybackParams params) {
                speeds.add(params.getSpeed());
            }
        };
        shadowOf((VideoView) activity.findViewById(R.id.vdVw)).getOnPreparedListener().onPrepared(player);
        // Exactly one call, with 0.4: the speed chosen while unprepared is applied once at
        // preparation.
        assertEquals(Arrays.asList(0.4f), speeds);
    }

    @Test
    public void backCountsTowardTheRatingPrompt() {
        // This first activity only supplies the "apprater" preferences, which later activities
        // write and this handle reads.
        SharedPreferences rater = open().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        Off_Vid_Activity activity = open();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(rater.getBoolean("isResume", false));
        // One back press with no stored count gives 1 and sets isResume.
        assertEquals(1, rater.getInt("count", 0));

        // From a count of 3, the next back press resets it to 0.
        rater.edit().putInt("count", 3).commit();
        open().onBackPressed();
        assertEquals(0, rater.getInt("count", -1));

        // With "later" set, a back press leaves the count at 0 instead of raising it.
        rater.edit().putBoolean("later", true).commit();
        open().onBackPressed();
        assertEquals(0, rater.getInt("count", -1));
    }

    @Test
    public void viewInBrowserOpensOnlyWhereABrowserIs() {
        Off_Vid_Activity activity = open();
        Off_Vid_Activity.viewInBrowser(activity, "https://example.com/");
        // No activity handles the address yet, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Registers a handler for this address; the same call then starts an intent carrying it.
        MoreAppsTest.installHandler(activity, "https://example.com/");
        Off_Vid_Activity.viewInBrowser(activity, "https://example.com/");
        assertEquals("https://example.com/", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
