package com.telmeno.core.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计的上报入口
 */
public interface ThirdPartyStatistics {
    /**
     * ThirdPartyFactory's implementation ignores context.
     */
    void execUpload(Context context, String eventName, JSONObject properties);
}
