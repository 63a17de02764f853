package com.telmeno.core.ext;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.CdidManager;
import com.telmeno.core.InstallReportManager;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

import cn.shuzilm.core.Main;

/**
 * 用户同意隐私协议后的 SDK 初始化：数盟设备ID、待安装检查、账号会话，再查询数盟设备状态
 */
public class SceneAdSdkExt {

    public interface ShuMengStateCallback {
        void onResult(boolean isSuccess, int deviceType, String cheatType);
    }

    /**
     * context must be an Application instance, because it is cast to one for CdidManager, and
     * callback must not be null.
     */
    public static void init(Context context, AdCoreConfig config, ShuMengStateCallback callback) {
        CdidManager.getInstance().init((Application) context, config);
        InstallReportManager.getInstance().startChecking();
        AdCoreContext.requestUserInfo();
        // Success means a non-empty device id came back. deviceType is always 0 and cheatType
        // always null here.
        Main.getQueryID(context, config.getChannel(), null, 1,
                deviceId -> callback.onResult(!TextUtils.isEmpty(deviceId), 0, null));
    }
}
