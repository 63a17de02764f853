package com.telmeno.core.adcore.core;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * AdCore 的全局上下文：保存 init 传入的 Application 与配置，并由此给出调试开关、渠道与设备标识
 */
public class AdCoreContext {
    private static final String TAG = "AdCore";
    private static AdCoreContext instance;
    private static Application application;
    private static AdCoreConfig config;
    private static boolean onlyPreInit;
    private static boolean adViewing;
    private static final MdidInfo deviceInfo = new MdidInfo();
    private Class<?> jumpActivityClass;

    public static AdCoreContext getInstance() {
        if (instance == null) {
            instance = new AdCoreContext();
        }
        return instance;
    }

    /**
     * 隐私协议同意前只做预初始化（onlyPreInit=true），同意后再以 false 调用
     */
    public static void preInit(Application app, boolean isOnlyPreInit) {
        application = app;
        onlyPreInit = isOnlyPreInit;
    }

    public static void init(Application app, AdCoreConfig cfg) {
        application = app;
        config = cfg;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static AdCoreConfig getConfig() {
        return config;
    }

    public static boolean isDebug() {
        return config != null && config.isDebug();
    }

    public static boolean isOnlyPreInit() {
        return onlyPreInit;
    }

    public static String getChannel() {
        return config != null ? config.getChannel() : null;
    }

    public static String getPrdId() {
        return config != null ? config.getPrdId() : null;
    }

    public static MdidInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static void setCdid(String cdid) {
        deviceInfo.setCdid(cdid);
    }

    /**
     * 设备ID：有数盟 CDID 时用它，否则用 Android ID
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceInfo.getCdid())) {
            return deviceInfo.getCdid();
        }
        if (config != null && config.isDisableAndroidId()) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isAdViewing() {
        return adViewing;
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        if (isDebug()) {
            Log.i(TAG, "trackEvent " + eventName + " " + properties);
        }
    }

    public boolean isInstallCheckEnabled() {
        return config != null && config.isInstallCheckEnabled();
    }

    public Class<?> getJumpActivityClass() {
        return jumpActivityClass;
    }
}
