/*
 * Stand-in for the Pangolin ad SDK, an ad service that no registry here serves: only the members
 * that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** A plain view; once its listener is set it reports itself shown, and ends a moment later. */
public class TTSplashAd {
    public static final long SHOW_TIME_MS = 1000;
    private final View view;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 193, 7));
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        TTAdNative.MAIN.post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER));
        TTAdNative.MAIN.postDelayed(listener::onAdTimeOver, SHOW_TIME_MS);
    }
}
