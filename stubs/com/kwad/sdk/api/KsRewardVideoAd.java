// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd extends StubAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onExtraRewardVerify(int extraRewardType);

        void onPageDismiss();

        void onRewardVerify();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoSkipToEnd(long playDuration);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(long posId) {
        super(posId);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the video through: started, the reward is verified, ended, then the page is closed by the user. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        // No video plays here, unlike the SDK; the reward is verified at once.
        MAIN.post(listener::onVideoPlayStart);
        MAIN.post(listener::onRewardVerify);
        MAIN.post(listener::onVideoPlayEnd);
        MAIN.post(listener::onPageDismiss);
    }
}
