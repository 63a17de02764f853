package com.telmeno.core.baiducore;

import android.content.Context;

import com.telmeno.core.adcore.core.AdCoreConfig;

import unnamed.AdSourceBase;
import unnamed.StringDecoder;

/**
 * 百度广告源：各加载器请求时自带 app sid，这里无需初始化 SDK
 */
public class BaiduSource extends AdSourceBase {

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, AdCoreConfig config) {
        // Marks initialization as succeeded at once and never reads the context or config.
        initSucceed();
    }
}
