package com.telmeno.core;

import java.util.List;

public class ShowLimits {
    public static int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        return dispatcher.checkLimit(placementId, sourceType, tag, forceInstalled, fromDetail);
    }

    public static void configure(int maxCount, int timeLimit, int dailyCap, List<String> dailyFrequencyEntries) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.configure(maxCount, timeLimit, dailyCap, dailyFrequencyEntries);
    }

    public static void onRequestStart(String placementId, String adSource, String sourceType) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.onRequestStart(placementId, adSource, sourceType);
    }

    public static void onRequestEnd(String placementId, String adSource, String sourceType, int isSuccess, String errorMsg) {
        AdDispatcher dispatcher = AdDispatcher.getInstance();
        dispatcher.onRequestEnd(placementId, adSource, sourceType, isSuccess, errorMsg);
    }
}
