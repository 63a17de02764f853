package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class GETNetRequest
		extends AbstractNetRequest<GETNetRequest, String> {

	protected GETNetRequest(AbstractNetRequestBuilder<GETNetRequest, String> builder) {
		super(builder);
	}

	private static class GETNetBuilder
			extends AbstractNetRequestBuilder<GETNetRequest, String> {

		protected GETNetBuilder(Context context, RequestQueue queue) {
			super(context, queue);
		}

		@Override
		public GETNetRequest build() {
			if (mRequestUrl == null) {
				throw new IllegalArgumentException(StringDecoder.decode(""));
			}
			return new GETNetRequest(this);
		}

	}

	public static AbstractNetRequestBuilder<GETNetRequest, String> requestBuilder(Context context) {
		return new GETNetBuilder(context, NetWorker.getRequestQueue(context));
	}

	@Override
	protected Request<?> createRequest(final String url, JSONObject param) {

        Response.Listener<String> listener = response -> deliverResponse(url, response);
        Response.ErrorListener errorListener = error -> deliverError(url, error);

		return new StringRequest(Request.Method.GET, mRequestUrl,
				listener, errorListener);
	}

	private void deliverError(String url, VolleyError error) {
		if (LogUtils.isLogEnable()) {
			LogUtils.logv(TAG, StringDecoder.decode(""));
			LogUtils.logv(TAG, StringDecoder.decode(""));
			LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
			LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
			LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData!=null?mRequestData.toString() : ""));
			LogUtils.logv(TAG, StringDecoder.decode("") + url);
			LogUtils.logv(TAG, StringDecoder.decode("") + (error!=null?error.getMessage():""));
			LogUtils.logv(TAG, StringDecoder.decode(""));
		}

		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}

	private void deliverResponse(String url, String response) {
		if (LogUtils.isLogEnable()) {
			LogUtils.logv(TAG, StringDecoder.decode(""));
			LogUtils.logv(TAG, StringDecoder.decode(""));
			LogUtils.logv(TAG, StringDecoder.decode("") + mMethod);
			LogUtils.logv(TAG, StringDecoder.decode("") + mRequestUrl);
			LogUtils.logv(TAG, StringDecoder.decode("") + (mRequestData!=null ? mRequestData.toString() : ""));
			LogUtils.logv(TAG, StringDecoder.decode("") + url);
			LogUtils.logv(TAG, StringDecoder.decode("") + (response!=null ? response : ""));
			LogUtils.logv(TAG, StringDecoder.decode(""));
		}

		if (mListener != null) {
			mListener.onResponse(response);
		}
	}
}
