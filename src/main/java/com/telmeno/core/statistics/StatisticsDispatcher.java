package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.base.net.GETNetRequest;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.statistics.cache.StatCacheManager;

import org.json.JSONObject;

/**
 * 埋点分发：事件交给 StatCacheManager 记录；第三方监测链接直接请求
 */
public class StatisticsDispatcher {
    private final Context context;

    public StatisticsDispatcher(Context context) {
        this.context = context;
    }

    public void dispatch(String eventName, JSONObject data) {
        // Events are only handed to the cache here, not sent. upload is a separate path.
        StatCacheManager.getInstance(context).record(eventName, data);
    }

    public void upload(String url) {
        // A one-shot GET to the given link. The result is only logged and never retried.
        GETNetRequest.requestBuilder(context)
                .Url(url)
                .Success(response -> LogUtils.logi(null, "upload ok " + url))
                .Fail(error -> LogUtils.logw(null, "upload failed " + url + " " + error))
                .build().request();
    }
}
