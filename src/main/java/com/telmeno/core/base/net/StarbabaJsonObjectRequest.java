package com.telmeno.core.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telmeno.core.base.utils.FileUtil;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class StarbabaJsonObjectRequest extends JsonObjectRequest {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;

    private String headerJson;
    private int successCode = STATUS_SUCCESS;



    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerJson,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method,url,jsonRequest,headerJson,listener,errorListener,STATUS_SUCCESS);
    }

    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (!TextUtils.isEmpty(headerJson)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), headerJson);
            return headers;
        }else {
            return super.getHeaders();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }


    public StarbabaJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerJson,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headerJson = headerJson;
        if (!TextUtils.isEmpty(headerJson)) {
            try {
                JSONObject jsonObject = new JSONObject(headerJson);
                if(jsonObject.has(StringDecoder.decode(""))) {
                    jsonObject.remove(StringDecoder.decode(""));
                    this.headerJson = jsonObject.toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        this.successCode = successCode;
    }


    @Override
    protected void deliverResponse(JSONObject response) {
        String strResponse =  StringDecoder.decode("") + response;
        LogUtils.logi(StringDecoder.decode(""), strResponse);

        try {
            int jtcode = response.optInt(StringDecoder.decode(""));
            if (jtcode == this.successCode) {
                response = response.optJSONObject(StringDecoder.decode(""));
                super.deliverResponse(response);
            } else {
                String message = response.optString(StringDecoder.decode(""));

                StarbabaServerError startbabaError = new StarbabaServerError();
                startbabaError.setErrorCode(jtcode);
                startbabaError.setMessage(message);


                deliverError(startbabaError);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);

            error.setStackTrace(e.getStackTrace());

            deliverError(error);
        }
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }
}
