package com.telmeno.core.base.common.ad;

/**
 * 一次广告请求：请求的广告位（adProductId）
 */
public class SceneAdRequest {
    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }
}
