package com.telmeno.core.services;

import android.app.Application;

import com.telmeno.core.BuildConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.wx.IWxLoginResultCallback;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import org.json.JSONObject;

/**
 * 广告 SDK 模块：各项参数取自 AdCore 的配置与设备标识
 */
public class ModuleSceneAdServiceImpl implements IModuleSceneAdService {

    /**
     * Empty, because every getter below reads from AdCoreContext at call time.
     */
    @Override
    public void init(Application application) {
    }

    /**
     * Not cached, so each getter sees whatever config AdCoreContext holds at that moment.
     */
    private static AdCoreConfig config() {
        return AdCoreContext.getConfig();
    }

    @Override
    public String getMidInfoDeviceId() {
        // getMidInfoDeviceId and getCdId both return the same CDID from the device info.
        return AdCoreContext.getDeviceInfo().getCdid();
    }

    @Override
    public int getNetMode() {
        return config().getNetMode();
    }

    @Override
    public boolean isDisableAndroidId() {
        return config().isDisableAndroidId();
    }

    @Override
    public String getPrdId() {
        return AdCoreContext.getPrdId();
    }

    @Override
    public String getActivityChannel() {
        return DeviceActivateManager.getInstance().getActivityChannel();
    }

    @Override
    public String getCurChannel() {
        return AdCoreContext.getChannel();
    }

    /**
     * The SDK version comes from this module's BuildConfig. The app version comes from the AdCore
     * config instead.
     */
    @Override
    public String getSDKVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public int getSDKVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    @Override
    public int getAppVersionCode() {
        return config().getAppVersionCode();
    }

    @Override
    public int getAppPversionCode() {
        // Returns the same value as getAppVersionCode.
        return config().getAppVersionCode();
    }

    @Override
    public String getOaId() {
        return AdCoreContext.getDeviceInfo().getOaid();
    }

    /**
     * getStartFrom, getShumeiDeviceId, getAk, getSk and getWxLoginCallback all return null, so
     * callers must handle a missing value.
     */
    @Override
    public String getStartFrom() {
        return null;
    }

    @Override
    public String getCdId() {
        return AdCoreContext.getDeviceInfo().getCdid();
    }

    @Override
    public String getShumeiDeviceId() {
        return null;
    }

    @Override
    public String getAk() {
        return null;
    }

    @Override
    public String getSk() {
        return null;
    }

    @Override
    public boolean isDebug() {
        return AdCoreContext.isDebug();
    }

    @Override
    public boolean isOnlyPreInit() {
        return AdCoreContext.isOnlyPreInit();
    }

    @Override
    public Application getApplication() {
        return AdCoreContext.getApplication();
    }

    @Override
    public IWxLoginResultCallback getWxLoginCallback() {
        return null;
    }

    /**
     * ThirdPartyFactory routes its statistics through this method to AdCoreContext.
     */
    @Override
    public void trackEvent(String eventName, JSONObject properties) {
        AdCoreContext.trackEvent(eventName, properties);
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        return false;
    }
}
