package com.telmeno.core.gdtcore;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.AdSourceBase;
import unnamed.StringDecoder;

/**
 * 优量汇（广点通）广告源
 */
public class GDTSource extends AdSourceBase {
    private String appId;

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public void init(Context context, AdCoreConfig config) {
        appId = config.getGdtAppId();
        // The app id is registered before start. The outcome reaches initSucceed or initFailed
        // later, from the start listener, not when init returns.
        GDTAdSdk.initWithoutStart(context, appId);
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                initSucceed();
            }

            @Override
            public void onStartFailed(Exception e) {
                // If the exception has no message, the log reads "null".
                LogUtils.loge(null, "GDT init failed: " + e.getMessage());
                initFailed();
            }
        });
    }
}
