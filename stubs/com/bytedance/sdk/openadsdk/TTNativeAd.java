// Stand-in for the CSJ (Pangle) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeAd extends StubAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    TTNativeAd(String codeId) {
        super(codeId);
    }

    /** Clicks on the given views are reported; the ad counts as shown once its views are registered. */
    public void registerViewForInteraction(ViewGroup container, List<View> creativeViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        MAIN.post(() -> listener.onAdShow(this));
    }

    public View getAdView() {
        return null;
    }

    /**
     * Fixed text built from the code id; the SDK returns the served ad's title.
     */
    public String getTitle() {
        return "Ad " + codeId;
    }

    public String getDescription() {
        return "Stand-in ad for code id " + codeId;
    }

    public String getButtonText() {
        return "Open";
    }

    public String getSource() {
        return "CSJ stand-in";
    }

    public TTImage getIcon() {
        return new TTImage("http://localhost/icon.png");
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage("http://localhost/image.png"));
    }

    public void destroy() {
    }
}
