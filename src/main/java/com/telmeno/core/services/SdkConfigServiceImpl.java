package com.telmeno.core.services;

import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.services.ISdkConfigService;

/**
 * SDK 配置模块：本版本不记录广告展示与点击次数
 */
public class SdkConfigServiceImpl implements ISdkConfigService {

    @Override
    public void init(Application application) {
    }

    @Override
    public int getAdShowTimes(Context context) {
        // Counts are not tracked, so both getters return 0 for any context.
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
