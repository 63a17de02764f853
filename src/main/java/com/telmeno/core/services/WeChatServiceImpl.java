package com.telmeno.core.services;

import android.app.Application;

import com.telmeno.core.base.services.IWeChatService;

/**
 * 微信模块
 */
public class WeChatServiceImpl implements IWeChatService {

    /**
     * Nothing to initialise; the method exists to satisfy IWeChatService.
     */
    @Override
    public void init(Application application) {
    }
}
