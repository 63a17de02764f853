package com.telmeno.core;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

/**
 * 一次广告点击：被点击广告的统计信息、推广应用的包名与点击时间
 */
public class AdStatisticsRecord {
    public final StatisticsAdBean bean;
    private final long timestamp;

    public AdStatisticsRecord(StatisticsAdBean bean) {
        // The bean is held by reference, so later changes to it show through. Only the timestamp
        // is fixed at creation.
        this.bean = bean;
        this.timestamp = System.currentTimeMillis();
    }

    public String getPackageName() {
        return bean.getAdAppPackageName();
    }

    public long getTimestamp() {
        return timestamp;
    }
}
