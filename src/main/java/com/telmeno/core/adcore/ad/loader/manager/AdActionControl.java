package com.telmeno.core.adcore.ad.loader.manager;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 广告行为监控：展示是否发生在监控期内、重复点击、重复素材
 */
public class AdActionControl {
    private static final long SAME_CLICK_MS = 1000;
    private static final AdActionControl INSTANCE = new AdActionControl();

    private final Set<String> monitoring = new HashSet<>();
    private final Set<String> resourceIds = new HashSet<>();
    private long lastClickTime;

    public static AdActionControl getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitor(String key, List<String> events) {
        monitoring.add(key);
    }

    /**
     * @return 该key是否正处于监控中
     */
    public synchronized boolean stopMonitor(String key) {
        // Set.remove returns true only the first time, so a second stopMonitor for the same key
        // returns false.
        return monitoring.remove(key);
    }

    /**
     * @return 与上一次点击是否是同一次点击（间隔很短）
     */
    public synchronized boolean isClickSame() {
        long now = SystemClock.elapsedRealtime();
        // The first click is never "same". Every call moves lastClickTime, so with clicks at 0,
        // 800 and 1600 ms the second and third each count as same.
        boolean same = lastClickTime != 0 && now - lastClickTime < SAME_CLICK_MS;
        lastClickTime = now;
        return same;
    }

    /**
     * @return 该素材id是否已经出现过
     */
    public synchronized boolean saveResuourceId(String type, String resourceId) {
        // The key is type + resourceId, so the same id under two types is tracked separately. A
        // null id is never stored and always returns false.
        return resourceId != null && !resourceIds.add(type + resourceId);
    }
}
