package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import com.telmeno.core.base.utils.TimeCompat;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public abstract class AbstractNetRequest<T extends AbstractNetRequest<T, U>, U> {
    protected static final String TAG = StringDecoder.decode("");

    public abstract static class AbstractNetRequestBuilder<T extends AbstractNetRequest<T, U>, U> {
        // 请求超时时间
        protected DefaultRetryPolicy mDefaultRetryPolicy;
        protected Response.ErrorListener mErrorListener;
        // 访问请求的方法,具体看Request 的Method
        protected int mMethod = Request.Method.POST;
        // 请求参数
        protected JSONObject mRequestData;
        // 请求参数
        protected JSONArray mRequestArray;
        // 请求链接
        protected String mRequestUrl;
        // 返回正确时，返回的数据
        protected Response.Listener<U> mListener;
        protected int mSuccessCode;
        // 请求要的context对象
        protected Context mContext;
        // 添加到的请求队列
        protected RequestQueue mRequestQueue;
        protected AbstractNetRequestBuilder(Context context, RequestQueue queue) {
            this.mContext = context;
            this.mRequestQueue = queue;
        }

        public abstract T build();

        public AbstractNetRequestBuilder<T, U> Fail(Response.ErrorListener errorListener) {
            mErrorListener = errorListener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Json(JSONObject params) {
            mRequestData = params;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> JsonArray(JSONArray array) {
            mRequestArray = array;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Method(int method) {
            mMethod = method;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Success(Response.Listener<U> listener) {
            mListener = listener;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> SuccessCode(int commonSuccess) {
            mSuccessCode = commonSuccess;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> Url(String url) {
            mRequestUrl = url;
            return this;
        }

        public AbstractNetRequestBuilder<T, U> retryPolicy(DefaultRetryPolicy retryPolicy) {
            mDefaultRetryPolicy = retryPolicy;
            return this;
        }
    }

    // 请求超时时间
    protected DefaultRetryPolicy mDefaultRetryPolicy;
    protected Response.ErrorListener mErrorListener;
    // 访问请求的方法,具体看Request 的Method
    protected int mMethod;
    // 请求参数
    protected JSONObject mRequestData;
    // 请求参数
    protected JSONArray mRequestArray;
    // 请求链接
    @NonNull
    protected String mRequestUrl;
    // 返回正确时，返回的数据
    protected Response.Listener<U> mListener;
    protected int mSuccessCode;
    // 请求要的context对象
    protected Context mContext;
    // 添加到的请求队列
    protected RequestQueue mRequestQueue;

    protected AbstractNetRequest(AbstractNetRequestBuilder<T, U> builder) {
        mRequestData = builder.mRequestData;
        mRequestArray = builder.mRequestArray;
        mRequestUrl = builder.mRequestUrl;
        mListener = builder.mListener;
        mErrorListener = builder.mErrorListener;
        mContext = builder.mContext;
        mDefaultRetryPolicy = builder.mDefaultRetryPolicy;
        mRequestQueue = builder.mRequestQueue;
        mMethod = builder.mMethod;
        mSuccessCode = builder.mSuccessCode;
    }

    public final void request() {
        try {
            final Request<?> request = createRequest(transformHearer(false), transformJson());
            mRequestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected String transformHearer(boolean encodeV1) throws JSONException {
        JSONObject headerJson = NetSeverUtils.getPheadJson(mContext);
        final long time = TimeCompat.currentTimeMillis();
        headerJson.put(StringDecoder.decode(""), time);
        final String signature = encodeV1 ? EncodeUtils.generateSignatureV1(headerJson) : EncodeUtils.generateSignature(headerJson);
        headerJson.put(StringDecoder.decode(""), signature);
        SecureVerifier.SecureVerifyAdHead(headerJson);
        return headerJson.toString();
    }

    protected JSONObject transformJson() {
        return mRequestArray != null && mRequestArray.length() > 0
                ? NetSeverUtils.getParamJsonArray(mRequestArray)
                : NetSeverUtils.getParamJsonObject(mRequestData);
    }

    protected abstract Request<?> createRequest(String header, JSONObject params);
}
