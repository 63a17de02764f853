package com.telmeno.core.csjcore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.AdSourceBase;
import unnamed.StringDecoder;

/**
 * 穿山甲广告源
 */
public class CSJSource extends AdSourceBase {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("bmt/");
    }

    @Override
    public void init(Context context, AdCoreConfig config) {
        TTAdConfig adConfig = new TTAdConfig.Builder()
                .appId(config.getCsjAppId())
                .debug(config.isDebug())
                .build();
        // Init is asynchronous, so the source is marked succeeded or failed only inside these
        // callbacks.
        TTAdSdk.init(context, adConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
            }

            @Override
            public void fail(int code, String msg) {
                LogUtils.loge(null, "CSJ init failed: " + code + " " + msg);
                initFailed();
            }
        });
    }
}
