package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 竞价记录：记下每个广告位上一轮竞价的胜出者（价格、广告源），竞价广告位下次向百度请求时带上
 */
public class BidRecordManager {
    public static final String KEY_PRICE = "price";
    public static final String KEY_SOURCE = "source";

    private static final BidRecordManager INSTANCE = new BidRecordManager();

    /**
     * Guarded by this object's monitor through the synchronized methods.
     */
    private final Map<String, ArrayMap<String, String>> records = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void recordWinner(String adPositionId, AdLoader winner) {
        ArrayMap<String, String> record = new ArrayMap<>();
        // The price is ecpm times 100, truncated to an int: ecpm 1.5 gives "150" and 0.987 gives
        // "98". A new winner replaces the previous record for the position.
        record.put(KEY_PRICE, String.valueOf((int) (winner.getEcpm() * 100)));
        record.put(KEY_SOURCE, winner.getSource().getSourceType());
        records.put(adPositionId, record);
    }

    /**
     * 竞价广告位上一轮竞价的记录；非竞价或还没有记录时为 null
     */
    public synchronized ArrayMap<String, String> getBaiduParams(String adPositionId, boolean bidding) {
        // Returns the stored map itself, not a copy, so callers should not change it.
        return bidding ? records.get(adPositionId) : null;
    }
}
