package com.telmeno.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ApiRequestController extends BaseNetController {
    private final String tag = getClass().getSimpleName();
    public ApiRequestController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    public void requestWithType(int type, int count, String prefix, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), type);
            if (count > 0) {
                postData.put(StringDecoder.decode(""), count);
            }
            postData.put(StringDecoder.decode(""), prefix);
            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    public void requestDefault(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }

    public void requestWithCount(int type, int count, String prefix, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject postData = new JSONObject();
            postData.put(StringDecoder.decode(""), type);
            postData.put(StringDecoder.decode(""), count);
            postData.put(StringDecoder.decode(""), prefix);
            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(tag, e);
            e.printStackTrace();
        }
    }
}
