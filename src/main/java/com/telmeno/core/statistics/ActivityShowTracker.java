package com.telmeno.core.statistics;

import java.util.HashSet;
import java.util.Set;

/**
 * 已上报过展示的页面
 */
public class ActivityShowTracker {
    public static ActivityShowTracker instance;

    /**
     * Each page name is held once, because a HashSet drops duplicates.
     */
    public final Set<String> activities = new HashSet<>();
}
