package com.telmeno.core.services;

import android.app.Application;

import com.telmeno.core.base.services.IAliSdkService;

/**
 * 支付宝模块
 */
public class AliSdkServiceImpl implements IAliSdkService {

    /**
     * Nothing to initialise; the method exists to satisfy IAliSdkService.
     */
    @Override
    public void init(Application application) {
    }
}
