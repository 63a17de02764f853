package com.telmeno.core;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

public class AdDispatcher {
    private static volatile AdDispatcher instance;
    private ArrayList<StatisticsReporter> handlers = new ArrayList<>();

    public AdDispatcher() {
        handlers.add(new FrequencyLimiter());
        handlers.add(new DailyCapFilter());
    }

    public static AdDispatcher getInstance() {
        AdDispatcher localRef = instance;
        if (localRef == null) {
            synchronized (AdDispatcher.class) {
                localRef = instance;
                if (localRef == null) {
                    localRef = new AdDispatcher();
                    instance = localRef;
                }
            }
        }
        return localRef;
    }

    public int queryPriority(String adType, String placementType, String adId, boolean checkWhenOpen, boolean checkCacheSize) {
        for (StatisticsReporter handler : handlers) {
            int priority = handler.reportDownload(adType, placementType, adId, checkWhenOpen, checkCacheSize);
            if (priority > 0) {
                return priority;
            }
        }
        return 0;
    }

    public void configure(int maxCount, int timeLimit, int dailyCap, List<String> dailyFrequencyEntries) {
        for (StatisticsReporter handler : handlers) {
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

    public void broadcastEvent(String tag, String adType, String placementType) {
        for (StatisticsReporter handler : handlers) {
            handler.reportShow(tag, adType, placementType);
        }
    }

    public void broadcastDetailedEvent(String tag1, String adType, String placementType, int errorCode, String msg2) {
        for (StatisticsReporter handler : handlers) {
            handler.reportClick(tag1, adType, placementType, errorCode, msg2);
        }
    }
}
