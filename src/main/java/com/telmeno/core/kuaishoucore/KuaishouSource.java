package com.telmeno.core.kuaishoucore;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.AdSourceBase;
import unnamed.StringDecoder;

/**
 * 快手广告源
 */
public class KuaishouSource extends AdSourceBase {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, AdCoreConfig config) {
        // The outcome comes back synchronously as a boolean, so exactly one of initSucceed or
        // initFailed runs before init returns.
        if (KsAdSDK.init(context, new SdkConfig.Builder().appId(config.getKsAppId()).build())) {
            initSucceed();
        } else {
            LogUtils.loge(null, "Kuaishou init failed");
            initFailed();
        }
    }
}
