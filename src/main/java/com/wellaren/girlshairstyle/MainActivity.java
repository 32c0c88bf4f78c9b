/*
 * Lists every file in the assets folder FOLDER, wraps each as a picture and passes the list to
 * Off_Vid_GirdAdapter. The click listener reads the same list the adapter was built from, so a
 * tapped position picks the entry drawn there. The file name, minus its extension, travels as the
 * "name" extra.
 */
package com.wellaren.girlshairstyle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellaren.girlshairstyle.adapters.Off_Vid_GirdAdapter;
import com.wellaren.girlshairstyle.helpers.OnRecycleViewItemClickListener;
import com.wellaren.girlshairstyle.models.Picture_Bean_Model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The hairstyles in a two-column grid. A tap opens Off_Vid_Activity with the picture's clip.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The assets folder of the pictures. A picture's name less its extension names its clip in
     * res/raw.
     */
    public static final String FOLDER = "hairstyles";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final List<Picture_Bean_Model.Picture> pictures = new ArrayList<>();
        try {
            for (String file : getAssets().list(FOLDER)) {
                // The same 0.71 ratio is used for every picture; no image is opened to measure it.
                pictures.add(new Picture_Bean_Model.Picture(file, 0.71f));
            }
        } catch (IOException e) {
            // When the listing fails, the list stays empty and the grid shows no cells, but the
            // activity still opens.
            Log.e("MainActivity", "no pictures: " + e);
        }

        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        Off_Vid_GirdAdapter adapter = new Off_Vid_GirdAdapter(this, pictures, 0, FOLDER, true);
        adapter.setOnRecycleViewItemClickListener(new OnRecycleViewItemClickListener() {
            @Override
            public void recycleViewItemClickListener(View view, int position) {
                String file = pictures.get(position).getUri();
                Intent intent = new Intent(MainActivity.this, Off_Vid_Activity.class);
                // Cuts at the last dot, so "bun.png" gives "bun" and "a.b.png" gives "a.b". Each
                // file needs a dot, since lastIndexOf then gives -1 and substring throws.
                intent.putExtra("name", file.substring(0, file.lastIndexOf('.')));
                startActivity(intent);
            }
        });
        grid.setAdapter(adapter);
    }
}
