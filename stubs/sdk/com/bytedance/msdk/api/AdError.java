/*
 * Stand-in for the GroMore mediation ad SDK, an ad service that no registry here serves: only the
 * members that the project calls. It answers on the main thread, with no network.
 */
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NO_AD = 20005;
    public static final int ERROR_CODE_SHOW_FAIL = 40044;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
