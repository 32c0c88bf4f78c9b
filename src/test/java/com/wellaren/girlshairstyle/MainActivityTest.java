package com.wellaren.girlshairstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellaren.girlshairstyle.adapters.Off_Vid_GirdAdapter;
import com.wellaren.girlshairstyle.models.Picture_Bean_Model;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void releaseImageLoader() {
        // ImageLoader is a process singleton; destroying it after each test lets the next test's
        // first load initialize it again.
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
    }

    /** Universal Image Loader reads the picture on its own threads. */
    private static ImageView loaded(RecyclerView grid, int cell) throws InterruptedException {
        ImageView picture = grid.getChildAt(cell).findViewById(R.id.pic_items);
        // Polls at most 250 times, 20 ms apart, so about 5 seconds, idling the main looper each
        // round so posted display work can run.
        for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());
        return picture;
    }

    @Test
    public void gridShowsTheHairstylesAndATapOpensItsClip() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.grid);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three items means three files in the test assets' hairstyles folder.
        assertEquals(3, grid.getAdapter().getItemCount());

        // Cell 1 is the second grid child; it must hold bun.png for the extra to be "bun".
        loaded(grid, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Off_Vid_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("bun", next.getStringExtra("name"));
    }

    @Test
    public void remoteGridShowsEachPictureFromItsAddress() throws Exception {
        RecyclerView grid = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.grid);
        // Here the folder is "" and the flag false, with the address given whole, unlike the
        // folder and bare file names MainActivity passes.
        grid.setAdapter(new Off_Vid_GirdAdapter(grid.getContext(), Collections.singletonList(
                new Picture_Bean_Model.Picture("assets://hairstyles/bun.png", 0.71f)), 0, "", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        loaded(grid, 0);
    }
}
