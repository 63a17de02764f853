package com.telmeno.core.statistics;

import android.content.Context;

import com.android.volley.Response;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetSeverUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告错误上报：发往统计服务器
 */
public class AdStatUploader {
    private final Context context;

    public AdStatUploader(Context context) {
        this.context = context;
    }

    public void uploadAdError(int errorCode, String error, String errorMsg, String adPlanId, String sceneId,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // If any put throws, the later fields are skipped and the partial object is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("errorCode", errorCode);
            params.put("error", error);
            params.put("errorMsg", errorMsg);
            // A null value makes put remove the key, so a null adPlanId or sceneId is simply left
            // out.
            params.put("adPlanId", adPlanId);
            params.put("sceneId", sceneId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes to the same statistics host that StatisticsStore uses. The outcome reaches only the
        // given listeners.
        NetRequest.requestBuilder(context)
                .Url(NetSeverUtils.getHostXmsensors())
                .Json(params)
                .Success(listener)
                .Fail(errorListener)
                .build().request();
    }
}
