// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.banner2;

import android.app.Activity;

import com.qq.e.comm.StubAd;
import com.qq.e.comm.StubAdView;

import java.util.Map;

/** A banner: clicks on it are reported, and it counts as exposed once it is in a window. */
public class UnifiedBannerView extends StubAdView {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity, posId);
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    /** The last argument is the token the bidding server returned for this ad. */
    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener,
                             Map<String, String> params, String token) {
        this(activity, posId, listener);
    }

    /**
     * Ignored here; the SDK uses it as the banner's auto-refresh interval.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        if (ad.noCodeId()) {
            StubAd.MAIN.post(() -> listener.onNoAD(StubAd.NO_CODE_ID));
            return;
        }
        StubAd.MAIN.post(listener::onADReceive);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StubAd.MAIN.post(listener::onADExposure);
    }
}
