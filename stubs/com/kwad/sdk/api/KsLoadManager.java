// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    static final int ERROR_POS_ID = 40003;
    static final String NO_POS_ID = "pos id is invalid";

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);

        void onRequestResult(int adNumber);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    private interface ErrorCallback {
        void onError(int code, String msg);
    }

    KsLoadManager() {
    }

    private static boolean noPosId(KsScene scene, ErrorCallback callback) {
        if (scene.posId > 0) {
            return false;
        }
        StubAd.MAIN.post(() -> callback.onError(ERROR_POS_ID, NO_POS_ID));
        return true;
    }

    /** The token the media sends to the bidding server: it names the pos id asked for. */
    public String getBidRequestToken(KsScene scene) {
        // The SDK gives an opaque token; here it is only the pos id with a prefix, or null.
        return scene.posId > 0 ? "ks-" + scene.posId : null;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            // Always one ad, whatever adNum the scene asked for.
            List<KsFeedAd> ads = Collections.singletonList(new KsFeedAd(scene.posId));
            StubAd.MAIN.post(() -> listener.onFeedAdLoad(ads));
        }
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene.posId));
            StubAd.MAIN.post(() -> {
                listener.onFullScreenVideoResult(ads);
                listener.onFullScreenVideoAdLoad(ads);
            });
        }
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            List<KsInterstitialAd> ads = Collections.singletonList(new KsInterstitialAd(scene.posId));
            StubAd.MAIN.post(() -> {
                listener.onRequestResult(ads.size());
                listener.onInterstitialAdLoad(ads);
            });
        }
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            KsSplashScreenAd ad = new KsSplashScreenAd(scene.posId);
            StubAd.MAIN.post(() -> {
                listener.onRequestResult(1);
                listener.onSplashScreenAdLoad(ad);
            });
        }
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene.posId));
            StubAd.MAIN.post(() -> {
                listener.onRewardVideoResult(ads);
                listener.onRewardVideoAdLoad(ads);
            });
        }
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        if (!noPosId(scene, listener::onError)) {
            List<KsNativeAd> ads = Collections.singletonList(new KsNativeAd(scene.posId));
            StubAd.MAIN.post(() -> listener.onNativeAdLoad(ads));
        }
    }
}
