package com.xmile.hongbao.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 游戏画面之上的广告容器：开屏、横幅、信息流
 */
public class AdContainerManager {
    /**
     * Created lazily without locking; call it from a single thread.
     */
    private static AdContainerManager instance;
    private FrameLayout splashContainer;
    private FrameLayout bannerContainer;
    private FrameLayout feedContainer;

    public static AdContainerManager getInstance() {
        if (instance == null) {
            instance = new AdContainerManager();
        }
        return instance;
    }

    /**
     * The order of addView sets stacking: feed lowest, banner above, splash on top over the whole
     * frame. Calling init again adds three more containers and drops the old ones.
     */
    public void init(FrameLayout gameFrame) {
        feedContainer = new FrameLayout(gameFrame.getContext());
        gameFrame.addView(feedContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerContainer = new FrameLayout(gameFrame.getContext());
        gameFrame.addView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        splashContainer = new FrameLayout(gameFrame.getContext());
        gameFrame.addView(splashContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        feedContainer.setVisibility(View.GONE);
        bannerContainer.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the splash container laid out at full size while
        // hidden.
        splashContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * null until init has run.
     */
    public FrameLayout getSplashContainer() {
        return splashContainer;
    }

    public FrameLayout getBannerContainer() {
        return bannerContainer;
    }

    public FrameLayout getFeedContainer() {
        return feedContainer;
    }
}
