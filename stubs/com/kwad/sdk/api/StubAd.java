// Base of the Kuaishou ad SDK's stand-in ads (not a class of the SDK; the ad service is not rebuilt):
// a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.UUID;

/** What every filled stand-in ad shares: its pos id, a request id and main-thread callbacks. */
abstract class StubAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final long posId;
    private final String requestId = UUID.randomUUID().toString();

    StubAd(long posId) {
        this.posId = posId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("requestId", requestId);
    }

    /**
     * Always true here, unlike the SDK's check.
     */
    public boolean isAdEnable() {
        return true;
    }
}
