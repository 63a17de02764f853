package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MMKVUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import static unnamed.StringDecoder.decode;

public class AdCountRecorder implements AdShowCounter {
    private final static String logTag = decode("");
    private static final String mmkvId = decode("");
    private static final String countKey = decode("");
    private final MMKV store;
    private int count;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public AdCountRecorder() {
        store = MMKVUtils.mmkvWithID(mmkvId);
        count = store.getInt(countKey, 0);
    }

    @Override
    public int getCounterType() {
        return 5;
    }

    @Override
    public void countAd(AdLoader adLoader, ResultListener cb) {
        if (adLoader == null) {
            return;
        }
        int adClass = adLoader.getAdType();

        if (adClass != 6 && adClass != 4) {
            return;
        }
        lock.writeLock().lock();
        try {
            count = count + 1;
            String adId = adLoader.getAdId();
            LogUtils.logd(logTag, decode("") + adId);
            LogUtils.logd(logTag, decode("") + count);
            cb.onResult(String.valueOf(count));

            store.encode(countKey, count);

        } finally {
            lock.writeLock().unlock();
        }

    }
    @Override
    public void countEvent(ResultListener listener) {}
}
