package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

public class AlarmSchedulerManager {
    private static AlarmSchedulerManager instance;
    private static final String keySeparator = StringDecoder.decode("");
    private HashMap<String, AlarmTaskScheduler> schedulers = new HashMap<>();
    private Context context;

    private AlarmSchedulerManager(Context ctx) {
        Context appCtx = ctx.getApplicationContext();
        // The application context is preferred so the singleton does not keep an Activity alive.
        // The first caller's context is the one kept.
        this.context = (appCtx != null) ? appCtx : ctx;
    }

    public static AlarmSchedulerManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new AlarmSchedulerManager(ctx);
        }
        return instance;
    }

    /**
     * There is one scheduler per channel, created on first request and reused after that. Null or
     * empty channel ids get null. The scheduler key is the package name, the separator, then the
     * channel id.
     */
    public AlarmTaskScheduler getScheduler(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        synchronized (schedulers) {
            AlarmTaskScheduler scheduler = schedulers.get(channelId);
            if (scheduler == null) {
                scheduler = new AlarmTaskScheduler(this.context, this.context.getPackageName() + keySeparator + channelId);
                schedulers.put(channelId, scheduler);
            }
            return scheduler;
        }
    }
}
