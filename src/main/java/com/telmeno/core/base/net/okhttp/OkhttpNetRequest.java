package com.telmeno.core.base.net.okhttp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.utils.thread.ThreadUtils;
import com.telmeno.core.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public class OkhttpNetRequest {
    protected static final String TAG = StringDecoder.decode("");

    private static void logFailure(@NonNull Call call, String headerJson, JSONObject requestBean, Exception e) {

        if (LogUtils.isLogEnable()) {
            String divier = StringDecoder.decode("");
            LogUtils.logv(TAG, divier);
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request mRequest = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequest.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequest.url());
            String jsonObjectString = requestBean == null ? "" : requestBean.toString();
            LogUtils.logv(TAG, StringDecoder.decode("") + jsonObjectString);
            LogUtils.logv(TAG, StringDecoder.decode("") + headerJson);
            LogUtils.logv(TAG, StringDecoder.decode("") + e.getMessage());
            LogUtils.logv(TAG, divier);
        }
    }

    private static void logResponse(@NonNull Call call, String headerJson, JSONObject requestBean, JSONObject responseJson) {
        if (LogUtils.isLogEnable()) {
            String divier = StringDecoder.decode("");
            LogUtils.logv(TAG, divier);
            LogUtils.logv(TAG, StringDecoder.decode(""));
            Request mRequest = call.request();
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequest.method());
            LogUtils.logv(TAG, StringDecoder.decode("") + mRequest.url());
            String jsonObjectString = requestBean == null ? "" : requestBean.toString();
            LogUtils.logv(TAG, StringDecoder.decode("") + jsonObjectString);
            LogUtils.logv(TAG, StringDecoder.decode("") + headerJson);
            LogUtils.logv(TAG, StringDecoder.decode("") + responseJson);
            LogUtils.logv(TAG, divier);
        }
    }

    private static OkHttpClient client;

    /**
     * Create okhttp client.
     * @return OkHttpClient
     */
    public static OkHttpClient newOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }

    /**
     * Request.
     * @param context  context
     * @param url request url
     * @param requestJson  request data, may be null
     * @param successListener   successListener
     * @param errorListener   errorListener
     */
    public static void request(Context context, String url, JSONObject requestJson, final Listener<JSONObject> successListener, final ErrorListener errorListener) {
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        String timeStr = StringDecoder.decode("");
        try {
            pheadJson.put(timeStr, System.currentTimeMillis());
            String sign = EncodeUtils.generateSignature(pheadJson);
            pheadJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
        }
        String headerJson = pheadJson.toString();

        Headers.Builder headersBuilder = new Headers.Builder();
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), headerJson);
        Request.Builder rbuilder = new Request.Builder().url(url)
                .headers(headersBuilder.build());

        if (requestJson != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), requestJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            rbuilder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encode(jsonObject.toString())));
        }

        Request request = rbuilder.build();

        OkHttpClient okHttpClient = newOkHttpClient();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        logFailure(call, headerJson, requestJson, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        JSONObject responseJson = new JSONObject(EncodeUtils.decode(body.string()));
                        int intcode = responseJson.optInt(StringDecoder.decode(""));
                        if (intcode == 0) {
                            if (successListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, headerJson, requestJson, responseJson);
                                    successListener.onResponse(responseJson.optJSONObject(StringDecoder.decode("")));
                                });
                            }
                        } else {
                            String message = responseJson.optString(StringDecoder.decode(""));
                            StarbabaServerError serverError = new StarbabaServerError();
                            serverError.setErrorCode(intcode);
                            serverError.setMessage(message);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    logResponse(call, headerJson, requestJson, responseJson);
                                    errorListener.onErrorResponse(serverError);
                                });
                            }

                        }
                    } else {
                        NullPointerException e = new NullPointerException(StringDecoder.decode(""));
                        ParseError error = new ParseError(e);
                        error.setStackTrace(e.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                logFailure(call, headerJson, requestJson, e);
                                errorListener.onErrorResponse(error);
                            });
                        }
                    }

                } catch (Exception e) {
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    ParseError error = new ParseError(e);
                    error.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            logFailure(call, headerJson, requestJson, e);
                            errorListener.onErrorResponse(error);
                        });
                    }

                }
            }
        });

    }

}
