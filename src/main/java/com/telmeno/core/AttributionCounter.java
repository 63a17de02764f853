package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StringDecoder;

public class AttributionCounter implements AdShowCounter {
    private static final String LOG_TAG = StringDecoder.decode("");
    private static final String STORE_ID = StringDecoder.decode("");
    private static final String COUNT_KEY = StringDecoder.decode("");
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(STORE_ID);
    private int count;

    public AttributionCounter() {
        count = store.getInt(COUNT_KEY, 0);
    }

    @Override
    public int getCounterType() {
        return 10030;
    }

    @Override
    public void countAd(AdLoader loader, ResultListener listener) {
    }

    @Override
    public void countEvent(ResultListener listener) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long attributionTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis()-attributionTime > 24*3600*1000) {
                LogUtils.logd(LOG_TAG, StringDecoder.decode(""));
                return;
            }
        }
        lock.writeLock().lock();
        try {
            count++;
            LogUtils.logd(LOG_TAG, StringDecoder.decode("") + count);
            listener.onResult(String.valueOf(count));
            store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
