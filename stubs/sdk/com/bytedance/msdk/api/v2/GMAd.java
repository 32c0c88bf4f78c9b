/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What every GroMore ad shares: a unit id, the main thread, and the record of its loads. */
public abstract class GMAd {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String adUnitId;
    private final List<String> adLoadInfoList = new ArrayList<>();
    private boolean ready;

    protected GMAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts onLoaded, or onFailed with an error where the unit id is empty. */
    protected void load(Runnable onLoaded, Consumer<AdError> onFailed) {
        MAIN.post(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            adLoadInfoList.add(adUnitId + (ready ? ": loaded" : ": no ad"));
            if (ready) {
                onLoaded.run();
            } else {
                onFailed.accept(new AdError(AdError.ERROR_CODE_NO_AD, "no ad for an empty unit id"));
            }
        });
    }

    /** Posts onShown, or onFailed where the ad is not ready or there is no live page to show it on; a loaded ad shows once. */
    protected void show(Activity activity, Runnable onShown, Consumer<AdError> onFailed) {
        boolean canShow = activity != null && !activity.isFinishing() && takeReady();
        MAIN.post(() -> {
            if (canShow) {
                onShown.run();
            } else {
                onFailed.accept(new AdError(AdError.ERROR_CODE_SHOW_FAIL, "no ready ad or no page to show it on"));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** A loaded ad shows once. */
    protected boolean takeReady() {
        boolean was = ready;
        ready = false;
        return was;
    }

    public List<String> getAdLoadInfoList() {
        return adLoadInfoList;
    }

    public void destroy() {
        ready = false;
    }
}
