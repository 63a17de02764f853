package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;

/**
 * Binds a signed-in WeChat user to this device's account through WxBindNetController.
 */
public class WxBindManager {
    private static final WxBindManager instance = new WxBindManager();

    public interface BindCallback {
        void onResult(WxBindResult result);
    }

    public static WxBindManager getInstance() {
        return instance;
    }

    /**
     * userInfo must not be null. The callback gets a success result or a failure result.
     */
    public void bindWeChatInfoToAccount(WxUserInfo userInfo, BindCallback callback) {
        // A new controller is built for each bind, on the host app's Application.
        WxBindNetController controller = new WxBindNetController(ModuleService.getService(IModuleSceneAdService.class).getApplication());
        controller.bindWx(userInfo.getOpenId(), userInfo.getUnionId(), userInfo.getCode(), userInfo.getNickName(), response -> {
            WxBindResult result = new WxBindResult();
            result.setSuccess(true);
            // The reply is parsed with fastjson so the page receives it as JSON.
            result.setData(JSON.parse(response.toString()));
            callback.onResult(result);
        }, error -> {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            // -1 marks an error that carries no server code, such as a timeout.
            result.setCode(error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1);
            result.setMsg(error.getMessage());
            callback.onResult(result);
        });
    }
}
