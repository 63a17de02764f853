package com.telmeno.core.adcore.ad.view.banner_render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IntDef;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.AdViewHolder;
import unnamed.ViewHelper;

/**
 * 模板的大图区：平台给出媒体视图（视频等）时放它，否则放一张按圆角裁剪的大图
 */
public class AdvancedBannerRender implements IBannerRender {

    /** 0 铺满裁剪，1 完整显示 */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageStyle {
    }

    private final ViewGroup container;
    /** 左上、右上、右下、左下 */
    private final float[] radii;
    private int imageStyle;

    public AdvancedBannerRender(ViewGroup container) {
        this(container, 0);
    }

    public AdvancedBannerRender(ViewGroup container, int radius) {
        this(container, radius, radius, radius, radius);
    }

    public AdvancedBannerRender(ViewGroup container, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.container = container;
        // Path.addRoundRect needs 8 values, an x and a y radius for each corner, so each int is
        // used twice to make circular corners.
        this.radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
    }

    public void setImageStyle(@ImageStyle int imageStyle) {
        this.imageStyle = imageStyle;
    }

    @Override
    public void render(AdViewHolder<?> holder) {
        // The container is cleared on every render so views don't stack. With no media view and no
        // image URL, it is left empty.
        container.removeAllViews();
        View mediaView = holder.getMediaView();
        if (mediaView != null) {
            // The media view may still sit in an earlier parent, and addView would throw if it
            // were not detached first.
            ViewHelper.removeFromParent(mediaView);
            // -1 is MATCH_PARENT for both width and height.
            container.addView(mediaView, new ViewGroup.LayoutParams(-1, -1));
            return;
        }
        String url = ImageViewBannerRender.firstImageUrl(holder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The radii array is passed by reference, not copied. Only this image is clipped to
        // rounded corners; a media view is not.
        ImageView imageView = new RoundImageView(container.getContext(), radii);
        // Only style 1 shows the whole image. Every other value, including the default 0, crops to
        // fill.
        imageView.setScaleType(imageStyle == 1 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
        ImageLoader.getInstance().displayImage(url, imageView, ImageOptionUtils.getDefaultOption());
    }

    private static class RoundImageView extends ImageView {
        private final float[] radii;
        private final Path path = new Path();

        RoundImageView(Context context, float[] radii) {
            super(context);
            this.radii = radii;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            // The path is rebuilt on every draw so the clip follows size changes. It clips before
            // super.onDraw so pixels outside the corners are never drawn.
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
            canvas.clipPath(path);
            super.onDraw(canvas);
        }
    }
}
