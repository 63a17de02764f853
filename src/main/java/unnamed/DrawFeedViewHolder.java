package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Draw 信息流（竖版视频）模板：视频铺满容器，底部是标题、描述和按钮
 */
public class DrawFeedViewHolder implements NativeAdRender {
    private final ViewGroup bannerContainer;
    private final FrameLayout rootView;
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView buttonView;
    private Map<String, Object> styleConfig;
    private int gravity;
    private boolean loaded;
    private boolean rendered;
    private boolean clickable = true;

    public DrawFeedViewHolder(Context context, ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
        // Views are built in code, so getLayoutId returns 0. The text bar is anchored to the
        // bottom at full width and wraps its height.
        rootView = new FrameLayout(context);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        buttonView = new TextView(context);
        bottom.addView(titleView);
        bottom.addView(descriptionView);
        bottom.addView(buttonView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        rootView.addView(bottom, lp);
    }

    public void setStyleConfig(Map<String, Object> styleConfig) {
        this.styleConfig = styleConfig;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getContentView() {
        return (T) rootView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }

    @Override
    public TextView getDescriptionView() {
        return descriptionView;
    }

    @Override
    public TextView getButtonView() {
        return buttonView;
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        return null;
    }

    @Override
    public View getCloseView() {
        return null;
    }

    /**
     * 填入文案与视频，放进容器，注册点击与曝光
     */
    @Override
    public void bind(AdViewHolder<?> holder) {
        titleView.setText(holder.getTitle());
        descriptionView.setText(holder.getDescription());
        buttonView.setText(holder.getButtonText());
        View video = holder.getMediaView();
        if (video != null) {
            // A view can have only one parent, so the media view is detached first. Index 0 puts
            // it beneath the bottom text bar.
            ViewHelper.removeFromParent(video);
            rootView.addView(video, 0);
        }
        // rootView is detached from any earlier container, so bind can run again when the holder
        // is reused.
        ViewHelper.removeFromParent(rootView);
        bannerContainer.addView(rootView);
        List<View> clickViews = new ArrayList<>();
        // Both the whole root and the button count as click views.
        clickViews.add(rootView);
        clickViews.add(buttonView);
        holder.setCallback(this);
        holder.bindViews(bannerContainer, rootView);
        holder.exposeViews(bannerContainer, clickViews);
    }

    @Override
    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public void setRendered(boolean rendered) {
        this.rendered = rendered;
    }

    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
