package com.telmeno.core.adcore.ad.view.banner_render;

import unnamed.AdViewHolder;

/**
 * 把广告的图片（或平台给出的媒体视图）放进模板的图片区
 */
public interface IBannerRender {
    /**
     * The holder's type argument is a wildcard, so an implementation has to work for whatever ad
     * the holder wraps.
     */
    void render(AdViewHolder<?> holder);
}
