// Stand-in for the CSJ (Pangle) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int ERROR_NO_CODE_ID = 40004;
    static final String NO_CODE_ID = "code id is empty";

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot.getCodeId() == null || slot.getCodeId().isEmpty();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID));
            return;
        }
        TTNativeExpressAd ad = new TTNativeExpressAd(context, slot.getCodeId());
        StubAd.MAIN.post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    public void loadNativeAd(AdSlot slot, NativeAdListener listener) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID));
            return;
        }
        TTNativeAd ad = new TTNativeAd(slot.getCodeId());
        StubAd.MAIN.post(() -> listener.onNativeAdLoad(Collections.singletonList(ad)));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID));
            return;
        }
        TTFeedAd ad = new TTFeedAd(slot.getCodeId());
        StubAd.MAIN.post(() -> listener.onFeedAdLoad(Collections.singletonList(ad)));
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID));
            return;
        }
        TTDrawFeedAd ad = new TTDrawFeedAd(slot.getCodeId());
        StubAd.MAIN.post(() -> listener.onDrawFeedAdLoad(Collections.singletonList(ad)));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onError(ERROR_NO_CODE_ID, NO_CODE_ID));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
        StubAd.MAIN.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (noCodeId(slot)) {
            StubAd.MAIN.post(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, NO_CODE_ID)));
            return;
        }
        CSJSplashAd ad = new CSJSplashAd(context, slot.getCodeId());
        StubAd.MAIN.post(() -> {
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(ad);
        });
    }
}
