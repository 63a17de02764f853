// Stand-in for the CSJ (Pangle) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd extends StubAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    /** Close type when the countdown runs out. */
    private static final int CLOSE_COUNTDOWN_OVER = 2;

    private final FrameLayout splashView;
    private SplashAdListener listener;

    CSJSplashAd(Context context, String codeId) {
        super(codeId);
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    /** Shows the splash in the container; its countdown then runs out and closes it. */
    public void showSplashView(ViewGroup container) {
        container.addView(splashView);
        MAIN.post(() -> listener.onSplashAdShow(this));
        MAIN.post(() -> listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER));
    }

    public void showSplashClickEyeView(ViewGroup container) {
        container.addView(splashView);
    }
}
