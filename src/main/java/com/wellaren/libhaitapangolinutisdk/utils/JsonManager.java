package com.wellaren.libhaitapangolinutisdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps downloaded text in the app's private dirs.
 */
public class JsonManager {

    /**
     * Writes data as UTF-8 to fileName in the app dir dirName, replacing what was there.
     */
    public static void saveData(Context context, String fileName, String dirName, String data) throws IOException {
        File file = new File(context.getDir(dirName, Context.MODE_PRIVATE), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        }
    }
}
