package com.wellaren.girlshairstyle.helpers;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * FileName: Image_Loader_AsynTask
 */
public class Image_Loader_AsynTask {

    private static final DisplayImageOptions ALL_CACHE_OPEN = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Loads the picture off the main thread, with the memory and disk caches on. The url takes
     * Universal Image Loader's schemes, such as "assets://".
     */
    public static void showImageAsynWithAllCacheOpen(ImageView imageView, String url) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        imageLoader.displayImage(url, imageView, ALL_CACHE_OPEN);
    }
}
