package com.telmeno.core;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import static unnamed.StringDecoder.decode;

public class FrequencyLimiter implements ShowLimitRule{

    private int windowSeconds = 0;
    private int maxCount = 0;
    private Map<String, Long> pendingKeys = new HashMap<>();
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;
    private String buildKey(String placementId, String adSource) {
        return placementId + decode("UQ==") + adSource;
    }

    private void evictExpired() {
        Long oldest = timestamps.peekFirst();
        while (oldest != null && SystemClock.elapsedRealtime() - oldest >= windowSeconds * 1000) {
            timestamps.poll();
            oldest = timestamps.peekFirst();
        }
        Iterator<Long> started = pendingKeys.values().iterator();
        while (started.hasNext()) {
            if (SystemClock.elapsedRealtime() - started.next() >= windowSeconds * 1000) {
                started.remove();
            }
        }
    }

    @Override
    public void onRequestStart(String placementId, String adSource, String rawAdType) {
        if (!enabled) return;
        if (!decode("bmt/").equals(rawAdType)) return;
        pendingKeys.put(buildKey(placementId, adSource), SystemClock.elapsedRealtime());
    }

    @Override
    public void onRequestEnd(String placementId, String adSource, String rawAdType, int isSuccess, String errorMsg) {
        if (!enabled) return;
        if (!decode("bmt/").equals(rawAdType)) return;
        String key = buildKey(placementId, adSource);
        if (pendingKeys.remove(key) != null) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail) {
        if (!enabled) return 0;
        if (!decode("bmt/").equals(sourceType)) return 0;
        if (forceInstalled) return 0;

        evictExpired();
        int countNow = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(decode("xZeC0IG23oax34+p04eQ24qj"));
        sb.append(placementId);
        sb.append(decode("Dd2ChNWaut++pg=="));
        sb.append(timestamps.size());
        sb.append(decode("yYCf")).append(decode("woS53p+D0Ii00pWV"));
        sb.append(pendingKeys.size());
        sb.append(decode("yYCf"));

        if (countNow >= maxCount) {
            sb.append(decode("woS53peS07an0Kae076a"));
            ShowLimitChain.getInstance().logMessage(decode("bFxzRFVFQ1xYVVQJ"), sb.toString());
            return 6;
        }
        ShowLimitChain.getInstance().logMessage(decode("bFxzRFVFQ1xYVVQJ"), sb.toString());
        return 0;
    }



    public void configure(int seconds, int maxCount) {
        this.windowSeconds = seconds;
        this.maxCount = maxCount;
        this.enabled = seconds > 0 && maxCount > 0;
        ShowLimitChain.getInstance().logMessage(decode("bFxzRFVFQ1xYVVQJ"), decode("ypWj0aWRBxEbDsWHst+SpR/WiqzLs4rTuITfvLvRkJY=") + seconds + decode("yp+n0Ky0052s") + maxCount + decode("yYCf2Yy4") + (enabled ? decode("yIS106Cb") : decode("yL2G36eZ")) + decode("ypWj0aWR3oax0Jac"));

    }
}
