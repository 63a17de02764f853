// Stand-in for the Baidu (mobads) ad SDK class of this name: an ad service that is not rebuilt. Only the members the
// loaders call; a request with a code id fills one ad, an empty code id fails through the error callback.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** A filled feed ad (an image ad). Clicks on its registered views are reported and
 * open its landing page, which the user then closes; it counts as exposed once registered. */
public class XAdNativeResponse extends StubAd implements NativeResponse {
    /** Style of an image ad with a big picture; 37 would be a video ad. */
    private static final int STYLE_IMAGE = 28;

    private final BaiduNativeManager.FeedAdListener feedListener;

    XAdNativeResponse(String codeId, BaiduNativeManager.FeedAdListener feedListener) {
        super(codeId);
        this.feedListener = feedListener;
    }

    @Override
    public void registerViewForInteraction(View container, List<View> imageViews, List<View> clickViews,
                                           AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onAdClick();
                MAIN.post(feedListener::onLpClosed);
            });
        }
        MAIN.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }

    @Override
    public int getStyleType() {
        return STYLE_IMAGE;
    }

    @Override
    public String getTitle() {
        return "Ad " + codeId;
    }

    @Override
    public String getDesc() {
        return "Stand-in ad for code id " + codeId;
    }

    @Override
    public String getIconUrl() {
        return "http://localhost/icon.png";
    }

    @Override
    public String getImageUrl() {
        return "http://localhost/image.png";
    }

    @Override
    public List<String> getMultiPicUrls() {
        return Collections.emptyList();
    }

    @Override
    public String getBrandName() {
        return "Baidu stand-in";
    }

    @Override
    public String getBaiduLogoUrl() {
        return "http://localhost/logo.png";
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }
}
