package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告计数：展示过的广告交给各个 AdShowCounter，它们报出的最新值由 dispatchAll 一并上报
 */
public class ReportDispatcher {
    private static volatile ReportDispatcher instance;
    private final List<AdShowCounter> counters = new ArrayList<>();
    private final Map<Integer, String> results = new LinkedHashMap<>();

    /**
     * Dispatch order follows this list.
     */
    public ReportDispatcher() {
        counters.add(new AdCountRecorder());
        counters.add(new BiddingPriceReporter());
        counters.add(EcpmAccumulator.getInstance());
        counters.add(new AttributionCounter());
    }

    public static ReportDispatcher getInstance() {
        if (instance == null) {
            synchronized (ReportDispatcher.class) {
                if (instance == null) {
                    instance = new ReportDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 一个广告展示了：每个计数器先收到回调（按事件计数的在这里计），再收到这个广告
     */
    public void dispatch(AdLoader adLoader) {
        for (AdShowCounter counter : counters) {
            // Each listener stores under its counter's type, so a later value for the same type
            // replaces the earlier one until dispatchAll.
            AdShowCounter.ResultListener listener = value -> putResult(counter.getCounterType(), value);
            counter.countEvent(listener);
            counter.countAd(adLoader, listener);
        }
    }

    /**
     * Shares the lock with dispatchAll so no result is added while the map is being iterated and
     * cleared.
     */
    private synchronized void putResult(int type, String value) {
        results.put(type, value);
    }

    /**
     * Sends one event per type, in first-report order, then empties the map. With nothing pending
     * it sends nothing. A failed put still sends the partly filled params.
     */
    public synchronized void dispatchAll() {
        for (Map.Entry<Integer, String> result : results.entrySet()) {
            JSONObject params = new JSONObject();
            try {
                params.put("type", result.getKey());
                params.put("value", result.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdStatisticsReporter.sendEvent("ad_counter", params);
        }
        results.clear();
    }
}
