package com.telmeno.core.services;

import android.app.Application;

import com.android.volley.Response;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;

import org.json.JSONObject;

/**
 * 用户模块：账号会话由 WxLoginManager 保持
 */
public class UserServiceImpl implements IUserService {

    @Override
    public void init(Application application) {
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        // All three methods delegate to the WxLoginManager held by AdCoreContext, so they reflect
        // its current session.
        return AdCoreContext.getWxLoginManager().getUserLoginResult();
    }

    @Override
    public long getUserAttributionTime() {
        return AdCoreContext.getWxLoginManager().getEffectiveCtime();
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The cdid is bound through requestBindWithId. Results reach only the supplied listeners.
        AdCoreContext.getWxLoginManager().requestBindWithId(cdid, listener, errorListener);
    }
}
