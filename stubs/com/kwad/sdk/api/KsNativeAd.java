// Stand-in for the Kuaishou ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a pos id fills one ad, pos id 0 fails through the error callback.
package com.kwad.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class KsNativeAd extends StubAd {
    /** Interaction type of an ad that downloads an app. */
    static final int INTERACTION_DOWNLOAD = 1;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    KsNativeAd(long posId) {
        super(posId);
    }

    /** Registers the media's views: the ad is shown, and a tap on any clickable view is a click. */
    public void registerViewForInteraction(ViewGroup adView, List<View> clickViews, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        MAIN.post(() -> listener.onAdShow(this));
    }

    /**
     * Fixed text from the pos id, where the SDK returns the served ad's text.
     */
    public String getAdDescription() {
        return "Kuaishou ad " + posId;
    }

    public String getActionDescription() {
        return "Open";
    }

    public String getAppName() {
        return "Kuaishou app " + posId;
    }

    public String getAppIconUrl() {
        return "https://ks.invalid/icon/" + posId + ".png";
    }

    public List<KsImage> getImageList() {
        return Collections.singletonList(new KsImage("https://ks.invalid/image/" + posId + ".jpg"));
    }

    public int getInteractionType() {
        return INTERACTION_DOWNLOAD;
    }
}
