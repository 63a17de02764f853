package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static unnamed.StringDecoder.decode;

public class CommerceNetController extends BaseNetController {

    protected CommerceNetController(Context context) {
        super(context);
    }

    private static final String submitPath = decode("");
    private static final String fetchPath = decode("");
    private static final String bindPath = decode("");
    private static final String batchSubmitPath = decode("");

    public void requestStatus(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(bindPath))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build().request();
    }

    public void submitUserInfo(String orderId, String accessCode, String userId, String channel,
                               Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(decode(""), orderId);
            jobj.put(decode(""), accessCode);
            jobj.put(decode(""), userId);
            jobj.put(decode(""), channel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestBuilder().Url(getNewUrl(submitPath))
                .Json(jobj)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build().request();
    }

    public void submitBatch(Map<String, String> oaIdCodeMap,
                            Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, String> item : oaIdCodeMap.entrySet()) {
            JSONObject jobj = new JSONObject();
            try {
                jobj.put(decode(""), item.getKey());
                jobj.put(decode(""), item.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(jobj);
        }
        requestBuilder().Url(getNewUrl(batchSubmitPath))
                .JsonArray(array)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build().request();
    }


    public void requestConfig(Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder().Url(getNewUrl(fetchPath))
                .Json(null)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.POST)
                .build().request();
    }

    @Override
    protected String getNewUrl(String subPath) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), subPath);
    }

    @Override
    protected String getFunName() {
        return decode("");
    }
}
