package com.telmeno.core.statistics;

import org.json.JSONObject;

/**
 * 埋点的去处：record 记下一条事件，flush 把记下的事件发出
 */
public interface StatisticsSink {
    void record(String tag, JSONObject paramsJson);

    /**
     * Implementations send here what record collected.
     */
    void flush();
}
