/*
 * Opens a link with ACTION_VIEW only when some installed app can handle it; moreApps opens the
 * publisher's store search.
 */
package com.wellaren.libhaitapangolinutisdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store links. Where no store or browser can open one, nothing happens.
 */
public class RedirectUtil {
    public static final String MAKER_STORE_PAGE = "market://search?q=pub:Wellaren";

    public static void showAppInStore(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity returns null when nothing handles the intent, so the start is skipped
        // instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void moreApps(Activity activity) {
        showAppInStore(activity, MAKER_STORE_PAGE);
    }
}
