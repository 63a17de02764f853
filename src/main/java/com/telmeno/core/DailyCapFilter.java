package com.telmeno.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日上限：配置里列出的广告源，每天请求完成的次数达到 dailyCap 后当天不再请求
 */
public class DailyCapFilter implements ShowLimitRule {
    private int dailyCap = 0;
    private List<String> sourceTypes = new ArrayList<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private int dayOfYear = -1;

    /**
     * Counts cover one calendar day in the default time zone. The first call on a new day clears
     * them.
     */
    private void resetOnNewDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (today != dayOfYear) {
            dayOfYear = today;
            counts.clear();
        }
    }

    /**
     * A cap of 0 or less, or a source type that is not listed, turns the rule off for that type.
     */
    private boolean isCapped(String sourceType) {
        return dailyCap > 0 && sourceTypes.contains(sourceType);
    }

    @Override
    public void onRequestStart(String placementId, String adSource, String rawAdType) {
    }

    @Override
    public void onRequestEnd(String placementId, String adSource, String rawAdType, int isSuccess, String errorMsg) {
        // Every finished request counts, whether it succeeded or not.
        if (!isCapped(rawAdType)) return;
        resetOnNewDay();
        Integer count = counts.get(rawAdType);
        counts.put(rawAdType, count == null ? 1 : count + 1);
    }

    @Override
    public int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail) {
        // Forced installs bypass the cap. For example, with dailyCap 3 and three request ends
        // today, the fourth check returns 7.
        if (!isCapped(sourceType) || forceInstalled) return 0;
        resetOnNewDay();
        Integer count = counts.get(sourceType);
        if (count != null && count >= dailyCap) {
            ShowLimitChain.getInstance().logMessage(getClass().getSimpleName(), placementId + " " + sourceType + " " + count + "/" + dailyCap);
            return 7;
        }
        return 0;
    }

    /**
     * A null list turns all caps off. Counts already taken today are kept.
     */
    public void configure(int dailyCap, List<String> sourceTypes) {
        this.dailyCap = dailyCap;
        this.sourceTypes = sourceTypes != null ? sourceTypes : new ArrayList<>();
    }
}
