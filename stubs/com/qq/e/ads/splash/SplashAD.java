// Stand-in for the GDT (Tencent) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StubAd;

public class SplashAD extends StubAd {
    private final SplashADListener listener;
    private final int timeout;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        super(posId);
        this.listener = listener;
        this.timeout = fetchDelay;
    }

    /** The last argument is the token the bidding server returned for this ad. */
    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay, String token) {
        this(activity, posId, listener, fetchDelay);
    }

    public void fetchAdOnly() {
        if (noCodeId()) {
            MAIN.post(() -> listener.onNoAD(NO_CODE_ID));
            return;
        }
        MAIN.post(() -> listener.onADLoaded(System.currentTimeMillis() + timeout));
    }

    /** Shows a clickable splash view in the container, counts down, then dismisses it. */
    public void showAd(ViewGroup container) {
        View view = new View(container.getContext());
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MAIN.post(listener::onADPresent);
        MAIN.post(listener::onADExposure);
        MAIN.post(() -> listener.onADTick(1000));
        MAIN.post(() -> listener.onADTick(0));
        MAIN.postDelayed(() -> {
            container.removeView(view);
            listener.onADDismissed();
        }, 1000);
    }
}
