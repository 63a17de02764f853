package com.telmeno.core.adcore.ad.view.banner_render;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

import unnamed.AdViewHolder;

/**
 * 广告的第一张图显示在给定的 ImageView 里
 */
public class ImageViewBannerRender implements IBannerRender {
    private final ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(AdViewHolder<?> holder) {
        // When there is no URL nothing is loaded, so the view keeps whatever image it already
        // showed.
        String url = firstImageUrl(holder);
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, imageView, ImageOptionUtils.getDefaultOption());
        }
    }

    /**
     * Uses the first image URL. It falls back to the icon URL when the list is null or empty, and
     * that URL may itself be null or empty.
     */
    static String firstImageUrl(AdViewHolder<?> holder) {
        List<String> urls = holder.getImageUrls();
        if (urls != null && !urls.isEmpty()) {
            return urls.get(0);
        }
        return holder.getIconUrl();
    }
}
