package com.telmeno.core;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class ShowLimitChain {
    private static volatile ShowLimitChain instance;
    private ArrayList<ShowLimitRule> handlers = new ArrayList<>();

    /**
     * Order matters: the frequency rule is asked first, so its reason wins when both rules would
     * limit.
     */
    public ShowLimitChain() {
        handlers.add(new FrequencyLimiter());
        handlers.add(new DailyCapFilter());
    }

    public static ShowLimitChain getInstance() {
        // Double-checked locking. The volatile field is read into a local so the common path reads
        // it only once.
        ShowLimitChain localRef = instance;
        if (localRef == null) {
            synchronized (ShowLimitChain.class) {
                localRef = instance;
                if (localRef == null) {
                    localRef = new ShowLimitChain();
                    instance = localRef;
                }
            }
        }
        return localRef;
    }

    /**
     * Returns the first positive reason, and the rules after it are not asked. 0 means allowed,
     * and negative values are also treated as allowed.
     */
    public int checkLimit(String placementId, String sourceType, String tag, boolean forceInstalled, boolean fromDetail) {
        for (ShowLimitRule handler : handlers) {
            int limitReason = handler.checkLimit(placementId, sourceType, tag, forceInstalled, fromDetail);
            if (limitReason > 0) {
                return limitReason;
            }
        }
        return 0;
    }

    /**
     * FrequencyLimiter.configure takes timeLimit before maxCount, the reverse of this method's
     * order.
     */
    public void configure(int maxCount, int timeLimit, int dailyCap, List<String> dailyFrequencyEntries) {
        for (ShowLimitRule handler : handlers) {
            if (handler instanceof FrequencyLimiter) {
                ((FrequencyLimiter) handler).configure(timeLimit, maxCount);
            } else if (handler instanceof DailyCapFilter) {
                ((DailyCapFilter) handler).configure(dailyCap, dailyFrequencyEntries);
            }
        }
    }

    public void logMessage(String tag, String message) {
        LogUtils.logi(StringDecoder.decode("") + tag, message);
    }

    public void onRequestStart(String placementId, String adSource, String sourceType) {
        for (ShowLimitRule handler : handlers) {
            handler.onRequestStart(placementId, adSource, sourceType);
        }
    }

    /**
     * Every rule hears every request start and end, whatever checkLimit returned.
     */
    public void onRequestEnd(String placementId, String adSource, String sourceType, int isSuccess, String errorMsg) {
        for (ShowLimitRule handler : handlers) {
            handler.onRequestEnd(placementId, adSource, sourceType, isSuccess, errorMsg);
        }
    }
}
