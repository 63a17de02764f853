package com.telmeno.core.deviceActivate;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备激活：向服务端上报激活，取回归因渠道；请求失败时以空结果（无归因）回调
 */
public class DeviceActivateManager extends BaseNetController {
    private static final String TAG = "DeviceActivate";
    private static DeviceActivateManager instance;
    private boolean activated;
    private String activityChannel;

    public interface ActivateCallback {
        void onResult(DeviceActivateBean bean);
    }

    private DeviceActivateManager(Context context) {
        super(context);
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            // Built on first use from AdCoreContext, so that context must be set by then.
            instance = new DeviceActivateManager(AdCoreContext.getContext());
        }
        return instance;
    }

    public void setActivated(boolean activated) {
        // Only stored here; activate sends the request whatever this holds.
        this.activated = activated;
    }

    /**
     * @param permissionState 1=已获取电话权限 2=未获取
     */
    public void activate(int permissionState, ActivateCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("permissionState", permissionState);
            json.put("channel", AdCoreContext.getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted as JSON to the URL named by getFunName.
        requestBuilder().Url(getNewUrl(getFunName()))
                .Json(json)
                .Success(response -> onActivateResponse(response, callback))
                .Fail(error -> {
                    LogUtils.loge(TAG, "activate fail: " + error.getMessage());
                    // An empty bean rather than an error, so the caller always receives a result.
                    callback.onResult(new DeviceActivateBean());
                })
                .Method(Request.Method.POST)
                .build().request();
    }

    void onActivateResponse(JSONObject response, ActivateCallback callback) {
        // Reply keys must match DeviceActivateBean's public field names; other keys are ignored.
        DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
        // Kept for getActivityChannel. It stays null until a reply arrives.
        activityChannel = bean.activityChannel;
        callback.onResult(bean);
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    @Override
    protected String getFunName() {
        return "deviceActivate";
    }
}
