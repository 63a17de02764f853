package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

public class StoreManager {
    private static StoreManager instance;
    private static final String keySeparator = StringDecoder.decode("");
    private HashMap<String, AlarmTaskScheduler> stores = new HashMap<>();
    private Context context;

    private StoreManager(Context ctx) {
        Context appCtx = ctx.getApplicationContext();
        this.context = (appCtx != null) ? appCtx : ctx;
    }

    public static StoreManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new StoreManager(ctx);
        }
        return instance;
    }

    public AlarmTaskScheduler getStore(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        synchronized (stores) {
            AlarmTaskScheduler store = stores.get(channelId);
            if (store == null) {
                store = new AlarmTaskScheduler(this.context, this.context.getPackageName() + keySeparator + channelId);
                stores.put(channelId, store);
            }
            return store;
        }
    }
}
