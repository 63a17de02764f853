// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd extends StubAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(long posId) {
        super(posId);
    }

    /** The price (in cents) the SDK bids for this ad. */
    public int getECPM() {
        return KsAdSDK.ecpm;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video through: started, ended, then the page is closed by the user. */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        // No video plays here, unlike the SDK; the callbacks post back to back.
        MAIN.post(listener::onVideoPlayStart);
        MAIN.post(listener::onVideoPlayEnd);
        MAIN.post(listener::onPageDismiss);
    }
}
