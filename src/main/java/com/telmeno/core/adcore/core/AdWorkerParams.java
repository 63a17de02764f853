package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

import java.util.Map;

import unnamed.NativeAdHolderFactory;

/**
 * 广告加载参数：广告容器、渲染样式、透传参数
 */
public class AdWorkerParams {
    /**
     * Plain holder: every field stays null, false or 0 until set. No setter checks or copies its
     * argument, so the styleConfig map is shared with the caller.
     */
    private ViewGroup bannerContainer;
    private String extraParam;
    private boolean clickEyeEnabled;
    private Map<String, Object> styleConfig;
    private int gravity;
    private NativeAdHolderFactory nativeAdHolderFactory;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public boolean isClickEyeEnabled() {
        return clickEyeEnabled;
    }

    public void setClickEyeEnabled(boolean clickEyeEnabled) {
        this.clickEyeEnabled = clickEyeEnabled;
    }

    public Map<String, Object> getStyleConfig() {
        return styleConfig;
    }

    public void setStyleConfig(Map<String, Object> styleConfig) {
        this.styleConfig = styleConfig;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public NativeAdHolderFactory getNativeAdHolderFactory() {
        return nativeAdHolderFactory;
    }

    public void setNativeAdHolderFactory(NativeAdHolderFactory nativeAdHolderFactory) {
        this.nativeAdHolderFactory = nativeAdHolderFactory;
    }
}
