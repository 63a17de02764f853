package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWxCallback {
    void loginCallback(WxUserLoginResult wxUserLoginResult);

    void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult);

    /**
     * The default does nothing, so implementers need not handle raw responses.
     */
    default void onResp(BaseResp baseResp) {
    }
}
