package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.telmeno.core.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 广告事件上报：交给埋点管理统一记录与上传
 */
public class AdEventController {
    private static volatile AdEventController instance;
    private final Context context;

    private AdEventController(Context context) {
        // Only the application context is kept, so passing an Activity does not hold on to it. The
        // first context passed is the one used.
        this.context = context.getApplicationContext();
    }

    public static AdEventController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdEventController.class) {
                if (instance == null) {
                    instance = new AdEventController(context);
                }
            }
        }
        return instance;
    }

    public void reportEvent(String eventName, JSONObject properties) {
        StatisticsManager.getIns(context).doStatistics(eventName, properties);
    }
}
