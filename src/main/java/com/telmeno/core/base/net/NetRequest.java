package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.encode.EncodeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class NetRequest {
	protected static final String TAG = StringDecoder.decode("");
	protected int mMethod;
	protected JSONObject mRequestData;
	protected JSONArray mRequestArray;
	@NonNull
	protected String mRequestUrl;
	protected Response.Listener<JSONObject> mListener;
	protected Response.ErrorListener mErrorListener;
	protected Context mContext;
	protected DefaultRetryPolicy mDefaultRetryPolicy;
	protected RequestQueue mRequestQueue;
	protected int mSuccessCode;

	protected NetRequest(NetRequestBuilder builder) {
		this.mRequestData = builder.requestData;
		this.mRequestArray = builder.requestArray;
		this.mRequestUrl = builder.requestUrl;
		this.mListener = builder.listener;
		this.mErrorListener = builder.errorListener;
		this.mContext = builder.context;
		this.mDefaultRetryPolicy = builder.retryPolicy;
		this.mRequestQueue = builder.requestQueue;
		this.mMethod = builder.method;
		mSuccessCode = builder.successCode;
	}

	protected Request<?> createRequest(final String header, final JSONObject reques_json) {

		Request<JSONObject> request = new StarbabaJsonObjectRequest(mMethod, mRequestUrl, reques_json,
				header, response -> onRequestSuccess(header, response),
                error -> onRequestError(header, error), mSuccessCode);
		if (mDefaultRetryPolicy != null)
			request.setRetryPolicy(mDefaultRetryPolicy);
		else
			request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
							DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
		LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
		if(mRequestArray != null)
			LogUtils.logv(TAG, StringDecoder.decode("") + mRequestArray.toString());
		else
			LogUtils.logv(TAG, StringDecoder.decode("")
					+ (mRequestData != null ? mRequestData.toString() : ""));
		LogUtils.logv(TAG, StringDecoder.decode("") +header);
		LogUtils.logv(TAG, StringDecoder.decode(""));

		return request;
	}

	private void onRequestSuccess(final String header, final JSONObject response) {
		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
		LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
		LogUtils.logv(TAG, StringDecoder.decode("")
				+(mRequestData != null ? mRequestData.toString() : ""));
		LogUtils.logv(TAG, StringDecoder.decode("") + header);
		LogUtils.logv(TAG, StringDecoder.decode("") + (response != null ? response.toString() : ""));
		LogUtils.logv(TAG, StringDecoder.decode(""));
		if (mListener != null) {
			mListener.onResponse(response);
		}
	} 

	private void onRequestError(final String header, final VolleyError error) {
		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode(""));
		LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
		LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
		LogUtils.logv(TAG, StringDecoder.decode("")
				+(mRequestData != null ? mRequestData.toString() : ""));
		LogUtils.logv(TAG, StringDecoder.decode("") + header);
		LogUtils.logv(TAG, StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
		LogUtils.logv(TAG, StringDecoder.decode(""));
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}

	public static NetRequestBuilder requestBuilder(Context context){
		return NetRequestBuilder.newBuilder(context, NetWorker.getRequestQueue(context));
	}

	public final void request(){

		try {
			Request<?> request = createRequest(transformHearer(false), transformJson());
			mRequestQueue.add(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final void requestOpen(){

		try {
			Request<?> request = createRequest(transformHearer(true), transformJson());
			mRequestQueue.add(request);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	protected String transformHearer(boolean open) throws JSONException {
		JSONObject hearer_json = NetSeverUtils.getPheadJson(mContext);
		long time = System.currentTimeMillis();
		hearer_json.put(StringDecoder.decode(""), time);
		String token = open ? EncodeUtils.generateSignatureV1(hearer_json) : EncodeUtils.generateSignature(hearer_json);
		hearer_json.put(StringDecoder.decode(""), token);
		//验证签名
		SecureVerifier.SecureVerifyAdHead(hearer_json);
		return hearer_json.toString();
	}
	protected JSONObject transformJson(){
		return mRequestArray != null && mRequestArray.length() > 0
				? NetSeverUtils.getParamJsonArray(mRequestArray)
				: NetSeverUtils.getParamJsonObject(mRequestData);
	}
	public static class NetRequestBuilder {

		private Context context;
		private RequestQueue requestQueue;
		private int method = Request.Method.POST;
		private JSONObject requestData;
		private  JSONArray requestArray;
		private String requestUrl;
		private Response.Listener<JSONObject> listener;
		private Response.ErrorListener errorListener;
		private DefaultRetryPolicy retryPolicy;
		private int successCode = 0;

		static NetRequestBuilder newBuilder(Context context, RequestQueue requestQueue){
			NetRequestBuilder builder = new NetRequestBuilder(context);
			builder.requestQueue = requestQueue;
			return builder;
		}

		private NetRequestBuilder(Context context){
			this.context = context;
		}

		public NetRequestBuilder Method(int method){
			this.method = method;
			return this;
		}

		public NetRequestBuilder Json(JSONObject requestData){
			this.requestData = requestData;
			return this;
		}

		public NetRequestBuilder JsonArray(JSONArray requestArray){
			this.requestArray = requestArray;
			return this;
		}

		public NetRequestBuilder Url(String url){
			this.requestUrl = url;
			return this;
		}

		public NetRequestBuilder Success(Response.Listener<JSONObject> listener){
			this.listener = listener;
			return this;
		}

		public NetRequestBuilder Fail(Response.ErrorListener errorListener){
			this.errorListener = errorListener;
			return this;
		}

		public NetRequestBuilder retryPolicy(DefaultRetryPolicy retryPolicy){
			this.retryPolicy = retryPolicy;
			return this;
		}

		public NetRequest build(){
			if(requestData == null){
				requestData = new JSONObject();
			}

			if(requestUrl == null){
				throw new IllegalArgumentException(StringDecoder.decode(""));
			}
			return new NetRequest(this);
		}

		public NetRequestBuilder SuccessCode(int successCode) {
			this.successCode = successCode;
			return this;
		}

	}
}
