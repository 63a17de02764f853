package com.telmeno.core.statistics.support;

import org.json.JSONObject;

/**
 * 埋点过滤：intercept 返回 true 的事件不记录；默认不拦截
 */
public interface StatFilter {
    /**
     * By default every event is kept. Override to return true for events that should be dropped.
     */
    default boolean intercept(String tag, JSONObject paramsJson) {
        return false;
    }
}
