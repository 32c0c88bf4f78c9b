/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    public Map<String, Object> getCustomData() {
        return customData;
    }
}
