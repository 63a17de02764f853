package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.deviceActivate.DeviceActivateManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * wx的登录
 */
public class WxLoginManager {

    private static final String MMKV_ID = StringDecoder.decode("");
    private static final String CTIME_KEY = StringDecoder.decode("");
    private static final String SERVER_CTIME_KEY = StringDecoder.decode("");

    private WxUserLoginResult userLoginResult;

    private final CommerceNetController wxApiClient;
    private final List<Response.Listener<WxUserLoginResult>> successCallbacks;
    private final List<Response.ErrorListener> errorCallbacks;


    private boolean bindWeixin;
    private boolean bindAli;
    private long localCtime;
    private long serverCtime;

    public WxLoginManager(Context context) {
        wxApiClient = new CommerceNetController(context);
        successCallbacks = new CopyOnWriteArrayList<>();
        errorCallbacks = new CopyOnWriteArrayList<>();
        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        localCtime = mmkv.decodeLong(CTIME_KEY);
        serverCtime = mmkv.decodeLong(SERVER_CTIME_KEY);
    }

    private void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }
        localCtime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        mmkv.encode(CTIME_KEY, localCtime);
    }


    private static void logWxLoginError(Response.ErrorListener listener, VolleyError error) {
        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }

    private static void notifyBindError(Response.Listener<WxUserLoginResult> responseListener, Response.ErrorListener listener, VolleyError error) {
        if (listener != null) {
            LogUtils.logw(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
            listener.onErrorResponse(error);
        }
    }

    private void handleWxLoginResponse(Response.Listener<WxUserLoginResult> responseListener, JSONObject jsonObject) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
        WxUserLoginResult rslt = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        userLoginResult = rslt;
        saveCtime(rslt.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
        if (responseListener != null) {
            responseListener.onResponse(userLoginResult);
        }
    }

    private static void logWxUserInfoError(VolleyError error) {
        LogUtils.loge(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
    }

    private void handleBindResponse(JSONObject jsonObject) {
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject);
        WxUserLoginResult rslt = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
        userLoginResult = rslt;
        saveCtime(rslt.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            bindWeixin = true;
        }
    }

    private static void deliverLoginResult(Response.Listener<WxUserLoginResult> responseListener, JSONObject jsonObject) {
        if (responseListener != null) {
            responseListener.onResponse(JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class));
        }
    }


    private void onSessionError(VolleyError volleyError) {
        DeviceActivateManager.getInstance().setActivated(false);
        for (Response.ErrorListener cb : errorCallbacks) {
            if (cb != null) {
                cb.onErrorResponse(volleyError);
            }
        }
        successCallbacks.clear();
        errorCallbacks.clear();
    }
    private void handleSessionResponse(JSONObject response) {
        userLoginResult = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        if (userLoginResult != null) {
            DeviceActivateManager.getInstance().setActivated(true);
            bindWeixin = userLoginResult.isBindWeixinFlag();
            bindAli = userLoginResult.isBindAliFlag();
            TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
            saveCtime(userLoginResult.getCtime());
            CdidManager.getInstance().retryPendingUpload();
        }
        for (Response.Listener<WxUserLoginResult> lstener : successCallbacks)
            if (lstener != null) {
                lstener.onResponse(userLoginResult);
            }
        successCallbacks.clear();
        errorCallbacks.clear();
    }

    public long getEffectiveCtime() {
        return serverCtime > 0 ? serverCtime : localCtime;
    }
    public void requestUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        if (userLoginResult != null) {
            if (successListener != null)
                successListener.onResponse(userLoginResult);
            return;
        }
        if (successCallbacks.isEmpty() && errorCallbacks.isEmpty()) {
            if(successListener!=null)
                successCallbacks.add(successListener);
            if(errorListener!=null)
                errorCallbacks.add(errorListener);
            wxApiClient.requestStatus(
                    this::handleSessionResponse,
                    this::onSessionError
            );
        } else {
            if (successListener != null) {
                successCallbacks.add(successListener);
            }
            if (errorListener != null) {
                errorCallbacks.add(errorListener);
            }
            LogUtils.logi(null, StringDecoder.decode(""));
        }
    }


    public void loginWithWx(WxLoginResult wxResult,
                            Response.Listener<WxUserLoginResult> successListener
            , Response.ErrorListener errorListener
    ) {
        if (wxResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }

        WxLoginResult.UserInfo userInfo = wxResult.getUserInfo();
        final String nickName = userInfo != null ? userInfo.getNickName() : "";
        final String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";

        wxApiClient.submitUserInfo(iconUrl, nickName, wxResult.getOpenId(), wxResult.getUnionId(),
                (response)-> handleWxLoginResponse(successListener,response),
                (error)-> logWxLoginError(errorListener,error));

    }

    public void setAliUserId(String aliUserId) {
        if (!TextUtils.isEmpty(aliUserId)) {
            if (userLoginResult != null) {
                userLoginResult.setAliUserId(aliUserId);
                userLoginResult.setBindAliFlag(true);
                bindAli = true;
            }
        }
    }

    public void bindAliAccount(String aliUserId
            , Response.Listener<JSONObject> successListener
            , Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(
                    new VolleyError(StringDecoder.decode("")));

            return;
        }
        HashMap<String, String> bindData = new HashMap<>();
        bindData.put(StringDecoder.decode(""), aliUserId);
        wxApiClient.submitBatch(bindData, successListener, errorListener);


    }

    public void bindWeixinAccount(String iconUrl, String nickName, String openId, String unionId) {
        if (bindWeixin) {
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode(""));

            return;
        }
        wxApiClient.submitUserInfo(iconUrl, nickName, openId, unionId,
                (response)-> handleBindResponse(response),
                (error)-> logWxUserInfoError(error)
                );
    }

    public long getLocalCtime() {
        return localCtime;
    }

    public void setServerCtime(long ctime) {
        if (ctime == 0) {
            return;
        }
        this.serverCtime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(MMKV_ID);
        mmkv.encode(SERVER_CTIME_KEY, serverCtime);
    }


    public void fetchLoginInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        wxApiClient.requestConfig(
                (response)-> deliverLoginResult(successListener,response),
                (error)-> notifyBindError(successListener,errorListener,error));


    }

    public void requestBindWithId(String id,
                                  Response.Listener<JSONObject> successListener
            , Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(
                    new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String, String> bindData = new HashMap<>();
        bindData.put(StringDecoder.decode(""), id);
        wxApiClient.submitBatch(bindData, successListener, errorListener);
    }

    public WxUserLoginResult getUserLoginResult() {
        return userLoginResult;
    }

    public boolean isBindAli() {
        return bindAli;
    }

    public boolean isBindWeixin() {
        return bindWeixin;
    }
}
