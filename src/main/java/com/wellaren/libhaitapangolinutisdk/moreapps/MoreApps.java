/*
 * Keeps a built-in list of promoted apps and refreshes ad pictures from a server folder. readJson,
 * on its own thread, downloads a JSON text, saves it through JsonManager in the private
 * "server_ad" directory, then reads the first object of the "folders" array, whose keys are
 * numbered name0, link0, isG0 and so on. For each entry with a nonempty link whose picture file is
 * not stored yet, startDownload fetches fileName.png from the same server folder and writes it as
 * PNG into that directory when the entry's isG contains "1". The server base URL is picked in the
 * constructor from the SDK level.
 */
package com.wellaren.libhaitapangolinutisdk.moreapps;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.wellaren.libhaitapangolinutisdk.R;
import com.wellaren.libhaitapangolinutisdk.utils.JsonManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreApps {
    public static final String JSON_FILE = "coloringpreschool.txt";
    public static final String ad_dir = "server_ad";
    /**
     * Shared static list, filled once when the class loads and read directly by MoreAppsActivity.
     */
    public static ArrayList<AdItem> AD_ITEMS = new ArrayList<>();
    static {
        AD_ITEMS.add(new AdItem(R.drawable.coloring_games_pre_school_coloring_book,
                "market://details?id=com.example.coloring.games.preschool", true));
        AD_ITEMS.add(new AdItem(R.drawable.math_riddles,
                "market://details?id=com.example.math.riddles", true));
        AD_ITEMS.add(new AdItem(R.drawable.princess_coloring_book,
                "market://details?id=com.example.coloringbookprincess", true));
        AD_ITEMS.add(new AdItem(R.drawable.puzzle_world_puzzle_games,
                "market://details?id=com.example.connectthedots", true));
        AD_ITEMS.add(new AdItem(R.drawable.kids_tracing_phonics_learning,
                "market://details?id=com.example.gamesforkids.preschoolworksheets.alphabets", true));
        AD_ITEMS.add(new AdItem(R.drawable.puzzle_kids, "market://details?id=com.example.puzzlekids",
                true));
        AD_ITEMS.add(new AdItem(R.drawable.photo_collage_maker,
                "market://details?id=com.example.photocollage", true));
        AD_ITEMS.add(new AdItem(R.drawable.photo_baby,
                "market://details?id=com.example.photobaby", true));
        AD_ITEMS.add(new AdItem(R.drawable.math_games,
                "market://details?id=com.example.mathforkids", true));
    }

    /**
     * Base folder for both the JSON file and the pictures; set only in the constructor.
     */
    private String SERVER_URL;
    public static final String JSON_ARRAY_NAME = "folders";

    Context context;

    private OnItemDownloadListener onItemDownloadListener;

    private final String TAG = "MORE_APPS";

    public static final String KEY_LINK = "link";
    public static final String KEY_SIZE = "size";
    public static final String KEY_FILENAME = "name";
    private String KEY_TYPE = "type";
    public static final String KEY_ISG = "isG";

    public MoreApps(Context context) {
        this.context = context;
		// API 19 and lower gets the http address, any later level the https one.
		if(Build.VERSION.SDK_INT<=19){
			SERVER_URL = "http://apps.example/wp-content/uploads/MoreappsAds/";
		}
		else{
			SERVER_URL = "https://apps.example/wp-content/uploads/MoreappsAds/";
		}
    }

    /**
     * Returns the absolute path of a stored picture, or null when it has not been saved.
     */
    private String getPicPath(String filename) {
        ContextWrapper cw = new ContextWrapper(context);
        // getDir creates the private directory when it does not exist yet.
        File directory = cw.getDir(ad_dir, Context.MODE_PRIVATE);
        File file = new File(directory.getAbsolutePath() + "/" + filename);
        if (file.exists()) {

            return file.getAbsolutePath();
        } else return null;
    }

    interface OnItemDownloadListener {
        void onDownload(AdItem adItem);
    }

    public void addOnItemDownloadListener(OnItemDownloadListener onItemDownloadListener) {
        // Only one listener is kept; a second call replaces the first.
        this.onItemDownloadListener = onItemDownloadListener;
    }

    public void readJson() {

        // Network reads run off the main thread, where Android forbids them.
        new Thread(new Runnable() {
            public void run() {

                try {

                    URL url = new URL(SERVER_URL + JSON_FILE);
                    Log.d(TAG, "url: " + SERVER_URL+ JSON_FILE);
                    StringBuilder builder = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream
                            ()));
                    String line;
                    // readLine drops the line breaks, so the lines are joined into one string
                    // before parsing.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();
                    // The raw text is saved before parsing, so it is stored even when it is not
                    // valid JSON.
                    JsonManager.saveData(context, JSON_FILE, ad_dir, builder.toString());

                    JSONObject obj = new JSONObject(builder.toString());
                    JSONArray array = obj.getJSONArray(JSON_ARRAY_NAME);
                    // Only the first element of the array is read.
                    JSONObject folder = array.getJSONObject(0);
                    // A missing numbered key makes getString throw JSONException, which ends the
                    // whole loop through the catch below.
                    for (int i = 0; i < folder.length()/2; i++) {
                        Log.d("AD_JSON", "folder: " + folder.getString(KEY_FILENAME + i) + " " +
                                "link: " + folder.getString(KEY_LINK + i) +
                               " isG: " + folder.getString(KEY_ISG + i)) ;
                        String fileName = folder.getString(KEY_FILENAME + i);
                        String link = folder.getString(KEY_LINK + i);
                        String isG = folder.getString(KEY_ISG + i);
                        // An entry with an empty link is skipped.
                        if (!link.equals("")) {
                            Log.d(TAG, "link: " + link);
                            // ".png" is appended to the name; pictures already on disk are not
                            // fetched again.
                            if (!isAdExist(fileName + ".png")) {
                                Log.d(TAG, "not_exist: " + link);
                                // Any isG value containing "1", such as "1" or "10", allows the
                                // download.
                                boolean toDownload = isG.contains("1");
                                startDownload(fileName + ".png", link, toDownload);
                            }
                        }
                    }

                } catch (Exception e) {
                    // Network, parse and key errors all end here, only logged, leaving whatever
                    // was saved so far.
                    Log.d("AD_JSON", "json error: " + e);
                }
            }
        }).start();
    }

    private boolean isAdExist(String filename) {
        ContextWrapper cw = new ContextWrapper(context);
        File file;
        File directory = cw.getDir(ad_dir, Context.MODE_PRIVATE);
        file = new File(directory, filename);
        Log.d("ImagesActivity", " string " + file);
        return file.exists();
    }

    /**
     * Forwards to the registered listener and does nothing when none is set.
     */
    private void onDownload(AdItem adItem) {
        if (onItemDownloadListener != null) {
            onItemDownloadListener.onDownload(adItem);
        }
    }

    private String saveToStorage(Bitmap bitmapImage, String name) {
        ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir(ad_dir, Context.MODE_PRIVATE);
        File mypath = new File(directory, name);

        FileOutputStream fos = null;
        // Use the compress method on the BitMap object to write image to the
        // OutputStream
        try {
            fos = new FileOutputStream(mypath);

            // PNG is lossless, so Bitmap.compress ignores the quality value 50.
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.flush();
            fos.close();
            // Returns the saved file's path, or null when writing fails.
            return mypath.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the picture from the server folder and saves it in the ad directory. Runs on the
     * readJson thread; a picture that can't be fetched or decoded is only logged.
     */
    private void startDownload(final String fileName, final String link, final boolean canDownload) {
        if (!canDownload) {
            return;
        }
        // try-with-resources closes the stream on every exit path, including the early return.
        try (InputStream in = new URL(SERVER_URL + fileName).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                Log.d(TAG, "not a picture: " + fileName);
                return;
            }
            Log.d(TAG, "saved: " + saveToStorage(bitmap, fileName) + " for " + link);
        } catch (IOException e) {
            Log.d(TAG, "download error: " + e);
        }
    }
}
