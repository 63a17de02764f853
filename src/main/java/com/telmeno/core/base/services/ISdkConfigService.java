package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.services.base.IModuleService;

public interface ISdkConfigService extends IModuleService {
    /**
     * Show and click counts, read through the given Context.
     */
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
