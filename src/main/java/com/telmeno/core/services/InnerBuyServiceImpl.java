package com.telmeno.core.services;

import android.app.Application;

import com.telmeno.core.base.services.IInnerBuyService;

/**
 * 内购模块
 */
public class InnerBuyServiceImpl implements IInnerBuyService {

    /**
     * Nothing to initialise; the method exists to satisfy IInnerBuyService.
     */
    @Override
    public void init(Application application) {
    }
}
