package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录视频广告的展示与播放完成次数
 */
public class VideoPlayTracker {
    private static VideoPlayTracker instance;

    private final Map<String, Integer> showCounts = new HashMap<>();
    private int completeCount;

    public static synchronized VideoPlayTracker getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlayTracker();
        }
        return instance;
    }

    /**
     * Counts are kept per label, and a null label is counted under its own key. Completions are a
     * single total, not per label.
     */
    public synchronized void onVideoShow(String label) {
        Integer count = showCounts.get(label);
        showCounts.put(label, count == null ? 1 : count + 1);
    }

    public synchronized void onVideoComplete() {
        completeCount++;
    }
}
