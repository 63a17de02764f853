// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends StubAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }

    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        super(posId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows the ad: its video plays through, then the user closes it. */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        // Nothing is shown here, unlike the SDK; the callbacks post back to back.
        MAIN.post(listener::onAdShow);
        MAIN.post(listener::onVideoPlayStart);
        MAIN.post(listener::onVideoPlayEnd);
        MAIN.post(listener::onAdClosed);
        MAIN.post(listener::onPageDismiss);
    }
}
