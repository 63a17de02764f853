/*
 * Static facade that forwards show-limit checks, limit configuration, and request start and end
 * events to the ShowLimitChain singleton, so callers never hold the chain themselves.
 */
package com.telmeno.core;

import java.util.List;

public class ShowLimits {
    public static int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail) {
        ShowLimitChain dispatcher = ShowLimitChain.getInstance();
        // Returns the chain's int result unchanged; its meaning is set by ShowLimitChain.
        return dispatcher.checkLimit(placementId, sourceType, tag, forceInstalled, fromDetail);
    }

    public static void configure(int maxCount, int timeLimit, int dailyCap, List<String> dailyFrequencyEntries) {
        ShowLimitChain dispatcher = ShowLimitChain.getInstance();
        dispatcher.configure(maxCount, timeLimit, dailyCap, dailyFrequencyEntries);
    }

    public static void onRequestStart(String placementId, String adSource, String sourceType) {
        ShowLimitChain dispatcher = ShowLimitChain.getInstance();
        dispatcher.onRequestStart(placementId, adSource, sourceType);
    }

    public static void onRequestEnd(String placementId, String adSource, String sourceType, int isSuccess, String errorMsg) {
        ShowLimitChain dispatcher = ShowLimitChain.getInstance();
        dispatcher.onRequestEnd(placementId, adSource, sourceType, isSuccess, errorMsg);
    }
}
