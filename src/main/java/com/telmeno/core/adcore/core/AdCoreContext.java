package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.telmeno.core.WxLoginManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.Map;

/**
 * AdCore 的全局上下文：保存 init 传入的 Application 与配置，并由此给出调试开关、渠道与设备标识
 */
public class AdCoreContext {
    private static final String TAG = "AdCore";
    /**
     * All state is static. The instance methods read the same static config, so every instance
     * sees whatever init stored.
     */
    private static AdCoreContext instance;
    private static Application application;
    private static AdCoreConfig config;
    private static boolean onlyPreInit;
    private static boolean adViewing;
    private static final MdidInfo deviceInfo = new MdidInfo();
    private static WxLoginManager wxLoginManager;
    private static IWxCallback wxLoginCallback;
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
        // Stores the application but not the config. Until init runs, getConfig is null, isDebug
        // is false, and getChannel and getPrdId return null.
        application = app;
        onlyPreInit = isOnlyPreInit;
    }

    /**
     * Leaves onlyPreInit unchanged; that flag changes only through preInit.
     */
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
        // Order matters: a non-empty CDID wins even when the Android ID is disabled. The Android
        // ID is read only if config is null or allows it, and the disabled case returns an empty
        // string, not null.
        if (!TextUtils.isEmpty(deviceInfo.getCdid())) {
            return deviceInfo.getCdid();
        }
        if (config != null && config.isDisableAndroidId()) {
            return "";
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static WxLoginManager getWxLoginManager() {
        // Built once from the application stored at the first call; later calls reuse that same
        // manager.
        if (wxLoginManager == null) {
            wxLoginManager = new WxLoginManager(application);
        }
        return wxLoginManager;
    }

    /**
     * 账号会话请求成功后交给该回调的 loginCallback
     */
    public static void setWxLoginCallback(IWxCallback callback) {
        wxLoginCallback = callback;
    }

    public static void requestUserInfo() {
        // Success goes to the callback set by setWxLoginCallback and is dropped if none is set.
        // Failure is only logged.
        getWxLoginManager().requestUserInfo(result -> {
            if (wxLoginCallback != null) {
                wxLoginCallback.loginCallback(result);
            }
        }, error -> Log.w(TAG, "requestUserInfo fail: " + error.getMessage()));
    }

    public static String getUserId() {
        WxUserLoginResult result = getWxLoginManager().getUserLoginResult();
        return result != null ? result.getUserId() : null;
    }

    /**
     * 微信授权登录；微信未安装等无法发起时直接回调失败
     */
    public static void loginWeChat(Activity activity, IWxCallback callback) {
        // Precondition: init must have run, since config is read directly. Only a failed send is
        // reported here, and its code -1 makes isSuccess false. A successful send reports nothing
        // from this method.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, config.getWxAppId(), true);
        api.registerApp(config.getWxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        if (!api.sendReq(req)) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg("WeChat can't be opened");
            callback.onWxLoginAuthorizeResult(result);
        }
    }

    /**
     * 支付宝授权登录，结果在主线程回调
     */
    public static void loginAlipay(Activity activity, IAliCallback callback) {
        // The auth call blocks, so it runs on a new thread. Both outcomes are posted to the
        // activity's UI thread.
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2("", true);
            activity.runOnUiThread(() -> {
                // Only status 9000 counts as success. Any other status passes the reply's memo,
                // possibly null, to onLoginFailure.
                if ("9000".equals(result.get("resultStatus"))) {
                    AliLoginResult loginResult = new AliLoginResult();
                    // Prefixing "?" lets the result string be parsed as URL query pairs. A missing
                    // user_id key gives a null id.
                    loginResult.setAliUserId(Uri.parse("?" + result.get("result")).getQueryParameter("user_id"));
                    callback.onLoginSuccessful(loginResult);
                } else {
                    callback.onLoginFailure(result.get("memo"));
                }
            });
        }).start();
    }

    public static boolean isAdViewing() {
        return adViewing;
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // Events are only logged, and only while debug is on.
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
