// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd extends StubAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    private FrameLayout feedView;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        super(posId);
    }

    /** The ad's view: it is shown once on screen and clicked when the user taps it. */
    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new FrameLayout(context);
            feedView.setOnClickListener(v -> listener.onAdClicked());
            feedView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return feedView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK mutes or unmutes the ad's video.
     */
    public void setVideoSoundEnable(boolean enable) {
    }
}
