// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.StubAd;

import java.util.Map;

public class UnifiedInterstitialAD extends StubAd {
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(posId);
        this.listener = listener;
    }

    /** The last argument is the token the bidding server returned for this ad. */
    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption videoOption) {
    }

    public void loadFullScreenAD() {
        if (noCodeId()) {
            MAIN.post(() -> listener.onNoAD(NO_CODE_ID));
            return;
        }
        MAIN.post(listener::onADReceive);
        MAIN.post(listener::onRenderSuccess);
        MAIN.post(listener::onVideoCached);
    }

    /** Plays the ad through full screen: opened, exposed, the video started and completed, then closed. */
    public void showFullScreenAD(Activity activity) {
        MAIN.post(listener::onADOpened);
        MAIN.post(listener::onADExposure);
        MAIN.post(() -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
        });
        MAIN.post(listener::onADClosed);
    }

    public void destroy() {
    }
}
