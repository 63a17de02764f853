package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

public class DefaultWxLoginListener implements IWxLoginResultCallback {

    private final CompletionHandlerWrapper callback;
    public DefaultWxLoginListener(CompletionHandlerWrapper callback) {
        this.callback = callback;
    }

    private void reportResult(WxBindResult result) {
        if(callback != null){
            callback.complete(JSON.toJSONString(result));
        }
    }

    @Override
    public void onLoginFail(String errorMsg) {
        LogUtils.loge(null, StringDecoder.decode("") + errorMsg);
        if (callback != null) {
            WxBindResult bindResult = new WxBindResult();
            bindResult.setSuccess(false);
            bindResult.setCode(-1);
            bindResult.setMsg(errorMsg);
            bindResult.setData(null);
            callback.complete(JSON.toJSONString(bindResult));
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo userInfo) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        IWxLoginResultCallback wxLoginListener = adService.getWxLoginCallback();
        if (wxLoginListener == null || userInfo == null) {
           return;
        }

        WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo, bindResult -> {
            reportResult(bindResult);
        });
    }
}
