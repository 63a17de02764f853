// Base of the CSJ (Pangle) ad SDK's stand-in ads (not a class of the SDK; the ad service is not rebuilt):
// a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** What every filled stand-in ad shares: its code id, its media extra (with the price) and main-thread callbacks. */
abstract class StubAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final String codeId;
    TTAppDownloadListener downloadListener;

    StubAd(String codeId) {
        this.codeId = codeId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("price", TTAdSdk.price);
        return extra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public int getInteractionType() {
        return 3;
    }
}
