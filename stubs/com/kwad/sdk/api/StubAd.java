// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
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

    public boolean isAdEnable() {
        return true;
    }
}
