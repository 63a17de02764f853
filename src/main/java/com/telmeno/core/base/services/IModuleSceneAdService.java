package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.wx.IWxLoginResultCallback;

import org.json.JSONObject;

/**
 * What the ad core reads from the host app: device ids, channels, SDK and app versions, debug
 * flags, the Application and event tracking.
 */
public interface IModuleSceneAdService extends IModuleService {
    String getMidInfoDeviceId();

    int getNetMode();

    boolean isDisableAndroidId();

    String getPrdId();

    String getActivityChannel();

    String getCurChannel();

    String getSDKVersionName();

    int getSDKVersionCode();

    int getAppVersionCode();

    int getAppPversionCode();

    String getOaId();

    String getStartFrom();

    String getCdId();

    String getShumeiDeviceId();

    String getAk();

    String getSk();

    boolean isDebug();

    boolean isOnlyPreInit();

    Application getApplication();

    IWxLoginResultCallback getWxLoginCallback();

    void trackEvent(String eventName, JSONObject properties);

    boolean hasCsjUroiSdkInit();
}
