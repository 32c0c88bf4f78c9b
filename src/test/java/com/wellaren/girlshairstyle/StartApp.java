package com.wellaren.girlshairstyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would, with Robolectric as the device: the manifest's launcher entry,
 * the splash left to run its course, then prints the screen it reaches and the hairstyle that each
 * of its pictures opens. The README's start command runs it; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        System.out.println("Launcher opened " + splash.getClass().getSimpleName());
        for (int ms = 0; ms < 10_000 && !splash.isFinishing(); ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("The splash led to " + screen.getClass().getSimpleName() + ", \"" + screen.getTitle() + "\"");
        RecyclerView grid = screen.findViewById(R.id.grid);
        System.out.println("It lists " + grid.getAdapter().getItemCount() + " hairstyles:");
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).findViewById(R.id.pic_items).performClick();
            System.out.println("  " + shadowOf(screen).getNextStartedActivity().getStringExtra("name"));
        }
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }
}
