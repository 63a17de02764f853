package com.telmeno.core.base.net;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import org.json.JSONObject;

import unnamed.NetResult;
import unnamed.ResultCallback;

public abstract class BaseNetController{

	protected Context mContext;

	protected RequestQueue mRequestQueue;

	protected BaseNetController(Context context) {
		mContext = context.getApplicationContext();
		mRequestQueue = NetWorker.getRequestQueue(mContext);
	}

	public void destroy() {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});

			mRequestQueue = null;
		}

		mContext = null;
	}


	public <T extends BaseModel> void get(final Object tag, final String url, final Class<T> clazz,
                                          @Nullable final ResultCallback<JSONObject> l,
                                          @NonNull final ResultCallback<NetResult<T>> callback) {
		RequestUtil.request(this, tag, Request.Method.GET, url, clazz, l, callback);
	}

	protected String getHost() {
		return NetSeverUtils.getBaseHost();
	}

	protected String getHostCommerceNew(final String funName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), funName);
    }

	protected String getHostXmsensors(final String funName) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), funName);
    }

	protected String getNewUrl(final String funName) {
		return NetSeverUtils.getUrl(NetSeverUtils.getNewHost(), getFunName(), funName);
	}

	public String getTag() {
		return getClass().getSimpleName();
	}

	protected String getUrl(final String funName) {
        return getUrl(getFunName(), funName);
    }

	protected String getUrl(final String type, final String funName) {
        return NetSeverUtils.getUrl(getHost(), type, funName);
    }

	public <T extends BaseModel> void post(final Object tag, final String url, final Class<T> clazz,
	                                       @Nullable final ResultCallback<JSONObject> l,
	                                       @NonNull final ResultCallback<NetResult<T>> callback) {
		RequestUtil.request(this, tag, Request.Method.POST, url, clazz, l, callback);
	}

	protected NetRequest.NetRequestBuilder requestBuilder() {
		return NetRequest.NetRequestBuilder.newBuilder(mContext, mRequestQueue);
	}

	protected abstract String getFunName();
}
