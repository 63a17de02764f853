package com.telmeno.core.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 开屏点睛（开屏关闭后缩小成小窗）的数据与动画
 */
public class SplashClickEyeManager {

    public interface ClickEyeCallback {
        void onReady();

        void onError(int code);
    }

    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private boolean supportClickEye;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportClickEye() {
        return supportClickEye;
    }

    public void setSupportClickEye(boolean supportClickEye) {
        this.supportClickEye = supportClickEye;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * The references are dropped so this singleton no longer holds the ad, its views, or the
     * Context those views carry.
     */
    public void clearSplashData() {
        splashAd = null;
        splashView = null;
        decorView = null;
    }

    /**
     * 把开屏视图从原位置移出，交给容器展示点睛小窗
     */
    public void startClickEyeAnimation(View view, ViewGroup container, ClickEyeCallback callback) {
        // callback must not be null. A missing view or container gives onError(-1), and nothing is
        // detached.
        if (view == null || container == null) {
            callback.onError(-1);
            return;
        }
        // Android's addView throws for a view that still has a parent, so the view is detached
        // before onReady.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        callback.onReady();
    }
}
