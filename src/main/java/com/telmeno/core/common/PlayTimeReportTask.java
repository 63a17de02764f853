package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.IStatisticsConstant;
import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报一段游玩时长（毫秒）与当天进入次数
 */
public class PlayTimeReportTask implements Runnable {
    private final long playTime;
    private final int showCount;

    public PlayTimeReportTask(long playTime, int showCount) {
        this.playTime = playTime;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        // put with a long or an int under these constant names cannot fail; the catch only
        // satisfies the checked exception.
        try {
            params.put("play_time", playTime);
            params.put("show_count", showCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as an ACTIVITY_HEART_BEAT event on whichever thread runs this task.
        StatisticsManager.getIns(AdCoreContext.getContext()).doStatistics(IStatisticsConstant.EventName.ACTIVITY_HEART_BEAT, params);
    }
}
