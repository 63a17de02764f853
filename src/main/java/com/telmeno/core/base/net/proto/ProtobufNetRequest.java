package com.telmeno.core.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.base.net.AbstractNetRequest;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {
    private final T responsePrototype;
    private final Message requestMessage;

    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);
        requestMessage = builder.requestMessage;
        this.responsePrototype = builder.prototype;
        mSuccessCode = ProtobufRequest.STATUS_SUCCESS;
    }

    private void notifyError(String token, VolleyError error) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + token);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (error != null ? error.getMessage() : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    private void notifySuccess(String token, T message) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + token);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (message != null ? JsonFormat.printToString(message) : ""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        if (mListener != null) {
            mListener.onResponse(message);
        }
    }

    public static <T extends Message> ProtobufBuilder<T> requestBuilder(Context context,T prototype) {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context)).setPrototype(prototype);
    }

    @Override
    protected Request<?> createRequest(String token, JSONObject options) {

        Response.Listener<T> listener = (T response) -> notifySuccess(token, response);

        Response.ErrorListener errorListener = (error) -> notifyError(token, error);

        Request<byte[]> request = new ProtobufRequest<>(mMethod, mRequestUrl, token,
                requestMessage,
                responsePrototype, listener, errorListener);

        if(mDefaultRetryPolicy!=null){
            request.setRetryPolicy(mDefaultRetryPolicy);
        }else{
            request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mMethod);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestUrl);
            if (mRequestArray != null) {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + mRequestArray.toString());
            } else {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + (requestMessage != null ? JsonFormat.printToString(requestMessage) : ""));
            }
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode("") + token);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        return request;
    }

    public static class ProtobufBuilder<T extends Message> extends AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        private T prototype;
        private Message requestMessage;

        private ProtobufBuilder<T> setPrototype(T prototype) {
            this.prototype = prototype;
            return this;
        }

        public <M extends Message> ProtobufBuilder<T> RequestProtobuf(M requestMessage) {
            this.requestMessage = requestMessage;
            return this;
        }

        private ProtobufBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        @Override
        public ProtobufNetRequest<T> build() {
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<>(this);
        }
    }

    public static class ProtobufRequest<T extends Message> extends Request<byte[]> {
        private final String token;
        private final MessageLite requestBody;
        private final Response.Listener<T> responseListener;
        private final T responsePrototype;
        public final static int STATUS_SUCCESS = 0;
        private final Object lock = new Object();


        public ProtobufRequest(int method,
                              String url,
                              String token,
                              MessageLite requestBody,
                              T responsePrototype,
                              Response.Listener<T> responseListener,
                              @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.token = token;
            this.requestBody = requestBody;
            this.responseListener = responseListener;
            this.responsePrototype = responsePrototype;
        }

        @Override
        public byte[] getBody() {
            return requestBody != null ? requestBody.toByteArray() : null;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            if (!TextUtils.isEmpty(token)) {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put(StringDecoder.decode(""), token);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                NetProtobuf.Response resp = NetProtobuf.Response.parseFrom(response);

                final String TAG = StringDecoder.decode("");

                LogUtils.logi(TAG, StringDecoder.decode("") + JsonFormat.printToString(resp));

                if (resp.getCode() == STATUS_SUCCESS) {
                    if (responseListener != null) {
                        Response.Listener<T> listener;
                        synchronized (lock) {
                            listener = responseListener;
                        }
                        // Parse the payload into the caller's response type
                        listener.onResponse((T) (responsePrototype.newBuilderForType().mergeFrom(resp.getData())).build());
                    }
                } else {
                    StarbabaServerError error = new StarbabaServerError();
                    error.setErrorCode(resp.getCode());
                    error.setMessage(resp.getMsg());
                    deliverError(error);
                }
            } catch (InvalidProtocolBufferException e) {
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
}
