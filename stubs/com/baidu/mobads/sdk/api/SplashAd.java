// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A splash ad: shown over the activity's content, clicks are reported, then its countdown runs out and dismisses it. */
public class SplashAd extends StubAd {
    private final SplashInteractionListener listener;
    private FrameLayout splashView;

    public SplashAd(Context context, String codeId, RequestParameters parameters, SplashInteractionListener listener) {
        super(codeId);
        this.listener = listener;
    }

    public void setAppSid(String appSid) {
    }

    public void load() {
        if (noCodeId(codeId)) {
            MAIN.post(() -> listener.onAdFailed(NO_CODE_ID));
            return;
        }
        MAIN.post(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public void show(Activity activity) {
        splashView = new FrameLayout(activity);
        splashView.setOnClickListener(v -> listener.onAdClick());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(splashView);
        MAIN.post(listener::onAdPresent);
        MAIN.post(() -> {
            content.removeView(splashView);
            listener.onAdDismissed();
        });
    }

    public void destroy() {
    }
}
