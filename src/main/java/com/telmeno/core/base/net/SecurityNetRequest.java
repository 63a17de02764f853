package com.telmeno.core.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = 0;
    }

    /**
     * 创建请求
     */
    @Override
    protected Request<?> createRequest(String url, JSONObject body) {
        Response.Listener<JSONObject> listener = jsonObject -> logAndNotifySuccess(url, jsonObject);
        Response.ErrorListener errorListener = volleyError -> logAndNotifyError(url, volleyError);
        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl, body, url, listener, errorListener, mSuccessCode);

        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, /*maxNumRetries*/1, /*backoffMultiplier*/ 1f));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return request;
    }

    /**
     * 构造器
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public SecurityNetRequest build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            return new SecurityNetRequest(this);
        }
    }

    private static class SecurityJsonObjectRequest extends JsonRequest<String> {
        public static final int STATUS_SUCCESS = 0;

        private String requestJson;
        private int expectedCode = STATUS_SUCCESS;

        /**
         * Creates a new request.
         *
         * @param method        the HTTP method to use
         * @param url           URL to fetch the JSON at
         * @param jsonRequest   A {@link JSONObject} that is encoded and posted as the body
         * @param requestJson   JSON sent as a request header
         * @param listener      Listener to receive the JSON response
         * @param errorListener Error listener
         * @param expectedCode  response code that counts as success
         */
        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String requestJson, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int expectedCode) {
            super(method, url, EncodeUtils.encode(jsonRequest.toString()), response -> parseAndDeliver(listener, errorListener, response), errorListener);
            if (LogUtils.isLogEnable()) {
                String originBody = StringDecoder.decode("") + EncodeUtils.encode(jsonRequest.toString());
                LogUtils.logv(StringDecoder.decode(""), originBody);
            }
            this.expectedCode = expectedCode;
            this.requestJson = requestJson;
            try {
                JSONObject requestObj = new JSONObject(this.requestJson);
                if (requestObj.has(StringDecoder.decode(""))) {
                    requestObj.remove(StringDecoder.decode(""));
                    this.requestJson = requestObj.toString();
                }
            } catch (JSONException e) {
            }
        }


        private static void parseAndDeliver(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String response) {
            if (listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(requestJson)) {
                Map<String, String> map = new HashMap<>();
                map.put(StringDecoder.decode(""), requestJson);
                return map;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                String parseString = new String(response.data);
                String jsonString = EncodeUtils.decode(parseString);
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }


        @Override
        protected void deliverResponse(String response) {
            String message = StringDecoder.decode("") + response;
            LogUtils.logi(StringDecoder.decode(""), message);
            try {
                JSONObject result = new JSONObject(response);
                int code = result.optInt(StringDecoder.decode(""));
                if (code != expectedCode) {
                    String errorInfo = result.optString(StringDecoder.decode(""));
                    StarbabaServerError e = new StarbabaServerError();
                    e.setErrorCode(code);
                    e.setMessage(errorInfo);
                    deliverError(e);
                    return;
                }

                if(result.optString(StringDecoder.decode("")) !=null &&
                        !StringDecoder.decode("").equals(result.optString(StringDecoder.decode(""))) ){
                    super.deliverResponse(result.optString(StringDecoder.decode("")));
                }else{
                    super.deliverResponse(StringDecoder.decode(""));
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable())
                    e.printStackTrace();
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

    private void logAndNotifyError(String url, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error == null ? "" : error.getMessage()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private void logAndNotifySuccess(String url, JSONObject jsonObject) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (mRequestData == null ? "" : mRequestData.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (jsonObject == null ? "" : jsonObject.toString()));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        if (mListener != null) {
            mListener.onResponse(jsonObject);
        }
    }
}
