// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.content.Context;

/** A full-screen video: a show plays it through (shown, completed) and the user then closes it. */
public class FullScreenVideoAd extends StubAd {

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playScale);

        void playCompletion();

        void onAdClose(float playScale);
    }

    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String codeId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(codeId);
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        if (noCodeId(codeId)) {
            MAIN.post(() -> listener.onAdFailed(NO_CODE_ID));
            return;
        }
        MAIN.post(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        MAIN.post(listener::onAdShow);
        MAIN.post(listener::playCompletion);
        MAIN.post(() -> listener.onAdClose(1f));
    }
}
