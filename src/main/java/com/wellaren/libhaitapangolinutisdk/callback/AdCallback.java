package com.wellaren.libhaitapangolinutisdk.callback;

/**
 * Tells the caller how an ad ended: successful() when it was watched (or ads are off), error()
 * when it failed or was skipped.
 */
public interface AdCallback {
    void successful();

    void error();
}
