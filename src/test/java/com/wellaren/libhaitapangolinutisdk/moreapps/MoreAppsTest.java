/*
 * Checks the more-apps part of the library: MoreAppsActivity's list, tabs and store links, the
 * NewApp helicopter animation, and MoreApps.readJson fetching its list and pictures. A link opens
 * only where installHandler has registered an app for its uri; otherwise the screen starts
 * nothing. The readJson test serves a temporary folder over HTTPS through MoreAppsAdServer and
 * polls the log until the read ends.
 */
package com.wellaren.libhaitapangolinutisdk.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wellaren.libhaitapangolinutisdk.R;
import com.wellaren.libhaitapangolinutisdk.utils.RedirectUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import adserver.MoreAppsAdServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    /**
     * The folder is removed after each test and serves as the server's root.
     */
    @Rule
    public TemporaryFolder serverFolder = new TemporaryFolder();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    /** Makes an app there (a store or a browser) that opens uri. */
    public static void installHandler(Context context, String uri) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.handler";
        handler.activityInfo.name = "Handler";
        // Registers a resolve for an ACTION_VIEW intent with this uri, so the screen finds an app
        // to open it.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), handler);
    }

    @Test
    public void moreAppsListsTabsAndOpensStoreLinks() {
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The screen opens on the kids tab with every item, and neither selection marker shows.
        assertEquals(MoreApps.AD_ITEMS.size(), list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.kid_sel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grown_sel).getVisibility());

        String link = MoreApps.AD_ITEMS.get(0).getLink();
        installHandler(activity, link);
        // The first row's button opens exactly that item's link.
        list.getChildAt(0).findViewById(R.id.button).performClick();
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.grownUps).performClick();
        // The grown-ups tab lists nothing with these items and shows its marker; kids then
        // restores the full list and swaps the markers.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grown_sel).getVisibility());
        activity.findViewById(R.id.kids).performClick();
        assertEquals(MoreApps.AD_ITEMS.size(), list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kid_sel).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.grown_sel).getVisibility());

        activity.findViewById(R.id.more).performClick();
        // With no app for the maker's page, the more button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        installHandler(activity, RedirectUtil.MAKER_STORE_PAGE);
        activity.findViewById(R.id.more).performClick();
        assertEquals(RedirectUtil.MAKER_STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.back).performClick();
        // Back finishes the screen.
        assertTrue(activity.isFinishing());
    }

    /** A paused choreographer draws one frame a step. */
    private void runFrames(int ms) {
        // One 16 ms step per frame; runFrames(1100) takes 69 steps (t = 0 to 1088), about 1104 ms.
        for (int t = 0; t < ms; t += 16) {
            main.idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void helicopterLandsThenLeavesOnce() throws Exception {
        // The fan and the Yes button never stop: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        NewApp activity = Robolectric.setupActivity(NewApp.class);
        Button yes = activity.findViewById(R.id.btnYes);
        LottieAnimationView fan = activity.findViewById(R.id.fan);
        // Yes starts hidden and appears only once the helicopter has landed.
        assertEquals(View.INVISIBLE, yes.getVisibility());
        // Lottie reads its animation on a thread of its own.
        for (int i = 0; i < 250 && fan.getComposition() == null; i++) {
            // Up to 250 waits of 20 ms, about 5 s; idling lets the loaded composition reach the
            // view on the main thread.
            Thread.sleep(20);
            main.idle();
        }
        // About 1.1 s of frames covers the landing; afterwards the fan still turns and both
        // buttons show.
        runFrames(1100);
        assertTrue(fan.isAnimating());
        assertEquals(View.VISIBLE, yes.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnCancel).getVisibility());

        yes.performClick();
        // Yes hides as soon as it is clicked.
        assertEquals(View.INVISIBLE, yes.getVisibility());
        runFrames(600);
        // Back 600 ms after the click does not finish the page; 500 ms more does, so the leave
        // ends between 600 and 1100 ms after the click.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        runFrames(500);
        assertTrue(activity.isFinishing());
    }

    private static boolean readJsonEnded() {
        // readJson's work is still running when the call returns, so the test polls this log entry
        // to know when it is done.
        return ShadowLog.getLogsForTag("AD_JSON").stream().anyMatch(log -> log.msg.startsWith("json error"));
    }

    @Test
    public void readJsonSavesTheListAndFetchesMissingPictures() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = serverFolder.getRoot();
        // Four entries, keys 0 to 3: present is already saved, nolink has an empty link, notg has
        // isG "0", and fresh should be fetched.
        String json = "{\"folders\":[{"
                + "\"name0\":\"present\",\"link0\":\"market://details?id=a\",\"isG0\":\"1\","
                + "\"name1\":\"nolink\",\"link1\":\"\",\"isG1\":\"1\","
                + "\"name2\":\"notg\",\"link2\":\"market://details?id=b\",\"isG2\":\"0\","
                + "\"name3\":\"fresh\",\"link3\":\"market://details?id=c\",\"isG3\":\"1\"}]}";
        Files.write(new File(root, MoreApps.JSON_FILE).toPath(), json.getBytes(StandardCharsets.UTF_8));
        for (String name : new String[]{"present", "nolink", "notg", "fresh"}) {
            // Every served picture is the same asset, copied under each name.
            try (InputStream picture = context.getAssets().open("hairstyles/braid.png")) {
                Files.copy(picture, new File(root, name + ".png").toPath());
            }
        }
        File saved = context.getDir(MoreApps.ad_dir, Context.MODE_PRIVATE);
        // A saved present.png holding "old" shows whether a picture already on the device is
        // fetched again.
        Files.write(new File(saved, "present.png").toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // Serves root on loopback port 443; leaving this block stops the server before the saved
        // files are checked.
        try (MoreAppsAdServer ignored = new MoreAppsAdServer(root, 443, new File("src/test/resources/adserver-key.p12"), "changeit".toCharArray())) {
            new MoreApps(context).readJson();
            // The loop reads numbered keys until one is missing, so its last word is that error.
            for (int i = 0; i < 500 && !readJsonEnded(); i++) {
                Thread.sleep(20);
            }
            assertTrue(readJsonEnded());
        }
        // Only the missing picture with a link and isG "1" is downloaded.
        assertTrue(new File(saved, "fresh.png").length() > 0);
        // The list is saved exactly as served.
        assertEquals(json, new String(Files.readAllBytes(new File(saved, MoreApps.JSON_FILE).toPath()), StandardCharsets.UTF_8));
        // The existing picture keeps its "old" content, so it was not fetched again.
        assertEquals("old", new String(Files.readAllBytes(new File(saved, "present.png").toPath()), StandardCharsets.UTF_8));
        // An entry with an empty link or an isG of "0" gets no picture.
        assertFalse(new File(saved, "nolink.png").exists());
        assertFalse(new File(saved, "notg.png").exists());
    }
}
