package com.telmeno.core.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.NetResult;
import unnamed.ResultCallback;

public class RequestUtil {

    private static JSONObject buildParams(@Nullable ResultCallback<JSONObject> paramsFiller) {
        JSONObject object = new JSONObject();
        if(paramsFiller == null) return object;
        try {
            paramsFiller.accept(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    public static <T extends BaseModel> void request(BaseNetController baseNetController, Object tag, int method, String url, Class<T> entityClass, @Nullable ResultCallback<JSONObject> paramsFiller, @NonNull ResultCallback<NetResult<T>> callback) {
        baseNetController.requestBuilder()
                .Url(baseNetController.getUrl(url)).Json(buildParams(paramsFiller))
                .Success(response -> {
                    try {
                        T result;
                        Gson gSon = new GsonBuilder().create();
                        result = gSon.fromJson(response.toString(), entityClass);
                        result.setSuccess(true);
                        callback.accept(NetResult.of(entityClass.cast(result)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.accept(NetResult.failure());
                    }
                }).Fail(error -> {

                    if(error instanceof StarbabaServerError) {
                        StarbabaServerError znServerError = (StarbabaServerError) error;
                        try {
                            T result = entityClass.newInstance();
                            result.setCode(znServerError.getErrorCode());
                            result.setSuccess(false);
                            callback.accept(NetResult.of(entityClass.cast(result)));
                            return;
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                callback.accept(NetResult.failure());
            })
                .Method(method)
                .build().request();
    }

    public static <T> void post(Object tag, String url, Class<T> entityClass, ResultCallback<JSONObject> filler, ResultCallback<NetResult<T>> listener) {
    }
}
