package com.telmeno.core.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.utils.log.LogUtils;

/**
 * 支持模块：本应用不含提现页与通用弹窗，跳转只记日志
 */
public class SupportServiceImpl implements ISupportService {
    private static final String TAG = "SupportService";

    @Override
    public void init(Application application) {
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Logs a warning and opens nothing. Callers get no signal that the page is absent.
        LogUtils.logw(TAG, "launchWithdrawActivity: no withdraw page in this app");
    }

    @Override
    public void launchGeneralDialog(Context context, int type, String title, SceneAdPath sceneAdPath) {
        // Only type and title are logged; context and sceneAdPath are ignored.
        LogUtils.logw(TAG, "launchGeneralDialog: no general dialog in this app, type " + type + " " + title);
    }
}
