package com.telmeno.core.base.wx;

public interface IWxLoginResultCallback {
    /**
     * A failure carries only a message; a success carries the user info.
     */
    void onLoginFail(String errorMsg);

    void onLoginSuccess(WxUserInfo userInfo);
}
