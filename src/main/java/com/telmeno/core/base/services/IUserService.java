package com.telmeno.core.base.services;

import com.android.volley.Response;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.base.IModuleService;

import org.json.JSONObject;

public interface IUserService extends IModuleService {
    WxUserLoginResult getWxUserInfo();

    long getUserAttributionTime();

    /**
     * The result arrives through the Volley listeners, not as a return value.
     */
    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);
}
