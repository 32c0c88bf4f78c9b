package com.wellaren.girlshairstyle;

import android.app.Application;

import com.wellaren.libhaitapangolinutisdk.config.GameSDKConfig;
import com.wellaren.libhaitapangolinutisdk.gromore.GMSplashAd;

/**
 * The start: readies the ad library before SplashScreenActivity reads its settings.
 */
public class HairstyleApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedPreferencesUtil reads the settings through this application.
        GameSDKConfig.setApplication(this);
        // GMSplashAd.loadSplashAd uses the manager that init builds.
        GMSplashAd.getInstance().init(GameSDKConfig.getGMSplashUnitId());
    }
}
